/*
 * Runs the order menu screen. It builds its styling from intent extras and stored preferences,
 * then asks the server for the location's order types and general settings and shows one tab per
 * menu category, taken either from the reply or from the local category table. Every network reply
 * comes back through the single responseListener, which picks a handle method by service name. The
 * pickup settings reply leads into setupCategoryTabs, which either reuses cached categories or
 * requests fresh ones that handleMenuCategories stores and shows, while the points reply leads to
 * a page details request whose result is saved as JSON lists. The cart, checkout, search and back
 * controls share the cart data in MenuDataStore and the saved ORDERTYPE preference, and
 * CategoryPagerAdapter reads every page from the static menuCategories list.
 */
package caltaDex.BusinessApp.activity;

import app.alert.MenuListsActivityOrderDismissListener;
import app.alert.MenuListsActivityOrderListType;
import app.alerts.ToastHelper;
import app.database.AddressDbHelper;
import app.database.CategoryDbHelper;
import app.database.CategoryRecord;
import app.database.LocationDbHelper;
import app.database.MenuItemRepository;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.home.OrderTypeItemsFragment;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.DialogStyler;
import app.menu.MenuDataStore;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.TextLengthKt;
import app.menu2.AutoCompleteAdapter;
import app.menu2.AddressForm;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MenuListsActivityOrder extends AppCompatActivity {
    /**
     * Read in handleRestaurantPoints after the POINTS flag has been written. While it is false,
     * that method returns before the page details request, so the chain of points reply, then page
     * details, then saved page lists stops there.
     */
    public boolean pointsEnabled = true;
    /**
     * Identity values from the intent. None of them drive logic in this class; they are passed on
     * unchanged as extras when SubmitOrder is started from the cart or checkout controls.
     */
    public String userId, employeeUserId, employeeName, employeeMailId;
    /**
     * Shared static list of category maps. CategoryPagerAdapter reads it for its page count,
     * titles and fragment arguments, and onActivityResult searches it to pick a tab.
     * setupCategoryTabs and handleMenuCategories each replace it with a new empty list before
     * filling it, so any adapter must be rebuilt after a refill to see the new contents.
     */
    public static ArrayList<HashMap<String, String>> menuCategories = new ArrayList<>();
    public String companyName, firstName, lastName, userEmail, logo;
    /**
     * Page and styling strings. bgColor, foreColour and headerTextColor arrive as intent extras in
     * onCreate but are overwritten there from the PageStyles preferences. appId and companyId are
     * overwritten from Homesettings, so the stored values win over the extras.
     */
    public String pageName, addressId, companyId, bgColor, foreColour,
            headerTextColor, appId;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView statusText;
    /**
     * Order type availability held as the strings "true" or "false". handlePickupSettings sets the
     * first three together, and customOrderTypes comes from refreshLocationData. setupCategoryTabs
     * reads all four to choose the status message and the SHOWPOPUP flag. Until the pickup reply
     * arrives, the first three stay null.
     */
    public String corporateOrdering, deliveryAvailable, pickupAvailable,
            shippingAvailable, customOrderTypes;
    public String appName;
    public String tabColor, buttonTextColor;
    /**
     * Badge that shows the summed cart quantity. onCreate fills it and onResume recomputes it,
     * both from MenuDataStore.descriptions.
     */
    public TextView cartSizeText;
    public ImageView cartImage, searchButton;
    /**
     * Font and visibility settings. Most are only forwarded to SubmitOrder. Only fontStyle,
     * buttonFontStyle and headerFontStyle are mapped to font asset files here, and all three are
     * replaced from the PageStyles preferences in onCreate. showMenuPrice is written by
     * handleGeneralSettings.
     */
    public String fontSize, fontStyle, fontWeight, buttonFontSize,
            buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle,
            headerFontWeight, showMenuPrice, logoVisible, titleVisible;
    public Button checkOutButton;
    /**
     * Search state: 1 while the search results list replaces the tabs and pager, 0 while the tabs
     * are shown. The search button reads it to decide whether a tap closes the results or starts a
     * search, and handleSearchResults sets it when a reply arrives.
     */
    public int searchMode = 0;
    public CustomAutoCompleteTextView autoCompleteSearch;
    public RecyclerView searchRecyclerView;
    public String locationId;
    /**
     * Entries from the saved location list whose LocationId matches the current location.
     * refreshLocationData clears and refills it on every call and takes customOrderTypes from it.
     */
    public ArrayList<HashMap<String, String>> matchingLocations = new ArrayList<>();
    public AppBarLayout appBarLayout;
    /**
     * Body typeface applied to the custom tab labels. It is built from fontStyle in onCreate, in
     * handleMenuCategories and in the leave-location dialog. It stays null when fontStyle is
     * empty, and TextView.setTypeface(null) then falls back to the default typeface.
     */
    public Typeface typeface;
    /**
     * Holds the most recent page map built in handleAppPageDetails. Each loop pass assigns a fresh
     * map before adding it to the list, so the entries in that list stay separate objects.
     */
    public HashMap<String, String> pageMap;
    /**
     * Asset paths chosen from the font style names. Because they are fields and are only assigned
     * inside the matching branches, a later lookup with an unmatched name keeps the path found by
     * an earlier one instead of resetting to null.
     */
    public String headerFontPath, bodyFontPath, buttonFontPath;

    /**
     * Shows a cancelable alert asking the user to add items; the cart and checkout handlers call
     * it when the order type or the cart is empty. Text sizes come from dimension resources
     * divided by screen density, so a 32 px dimension on a density 2 screen gives 16, which
     * setTextSize then treats as scaled pixels. The font comes from the activity's body font style
     * name, mapped to one of eight asset files, and a name outside that set falls back to
     * Typeface.DEFAULT.
     */
    public static void showEmptyOrderDialog(MenuListsActivityOrder activity) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setMessage("Please add items to your order");

        dialogBuilder.setPositiveButton("", new MenuListsActivityOrderDismissListener(activity));
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.show();
        // The message view and the button exist only after show(), so all styling has to come
        // after that call; before it, findViewById and getButton would have nothing to return.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        Button cancelButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        cancelButton.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
        DialogStyler.styleDialog(textView, (int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density), cancelButton, Color.BLACK, Color.BLACK);
        // Font work is skipped when the style is null or empty, which leaves the dialog's default
        // font in place.
        if (activity.fontStyle != null && !activity.fontStyle.equalsIgnoreCase("")) {
            String fontPath = null;

            if (activity.fontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            // Typeface.createFromAsset throws at runtime if the named file is not among the app's
            // assets, so every path listed above has to exist under assets/fonts.
            Typeface typeface1 = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontPath);
            cancelButton.setTypeface(typeface1);
            textView.setTypeface(typeface1);
        }
    }

    // Shows the cached menu categories, or requests them when the order type changed or a refresh is due
    public void setupCategoryTabs() {
        int padding;
        // The list is emptied before either path runs. An adapter that reads it in the meantime
        // therefore sees no categories until the cached rows or the server reply fill it again.
        menuCategories = new ArrayList<>();
        AddressDbHelper handler = new AddressDbHelper(this);
        SharedPreferences sharedPreferences1 =
                this.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
        // The order type chosen now is compared with the one saved when categories were last
        // fetched, which handleMenuCategories writes. A mismatch means the cached categories were
        // fetched for a different order type.
        String orderType = sharedPreferences1.getString("OrderType", "");
        SharedPreferences sharedPreferences2 =
                this.getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE);
        String storedType = sharedPreferences2.getString("OrderType", "");
        SharedPreferences sharedPreferences3 =
                this.getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
        // The default is "True", so when no flag has been stored yet the categories are fetched
        // from the server. handleMenuCategories writes "False" after it has stored a reply, and
        // the comparison below ignores case.
        String menuStatus = sharedPreferences3.getString("MenuRefreshStatusList", "True");
        // When the order type has changed, the local category rows are reset through the helper's
        // onUpgrade, but only if any rows exist. The refresh flag is then forced so that the fetch
        // further down runs whatever the table holds.
        if (!storedType.equalsIgnoreCase(orderType)) {
            List<CategoryRecord> categories2 = handler.getFoodCategories();
            int categoryCount2 = categories2.size();
            if (categoryCount2 != 0) {
                AddressDbHelper db = new AddressDbHelper(this);
                db.onUpgrade(db.getWritableDatabase(), 1, 2);
            }
            menuStatus = "true";
        }

        // Read again after the possible reset. When the refresh flag is set, the server fetch
        // happens whatever this list contains; it is used directly only on the cached path.
        List<CategoryRecord> categories = handler.getFoodCategories();

        // CANMAKEORDERS is cleared and then holds a single SHOWPOPUP flag. The edit is committed
        // only further down, after the font work, so nothing is written if an exception occurs in
        // between.
        SharedPreferences pointEvent = this.getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
        Editor editPointEvent = pointEvent.edit();
        editPointEvent.clear();
        // Null flags mean the pickup settings reply has not set availability yet. This is treated
        // like the normal ordering case: prompt for a selection and allow the popup. The offset is
        // 50 dp, for example 150 px at density 3.
        if (deliveryAvailable == null || pickupAvailable == null) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Make your Selection(s)");
            editPointEvent.putBoolean("SHOWPOPUP", true);
            padding = (int) (50 * getResources().getDisplayMetrics().density);
        } else if (deliveryAvailable.equalsIgnoreCase("false") && pickupAvailable.equalsIgnoreCase("false") && (customOrderTypes == null || customOrderTypes.equalsIgnoreCase("")) && shippingAvailable.equalsIgnoreCase("false")) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Online ordering is currently not available but feel free to browse our menu.");
            editPointEvent.putBoolean("SHOWPOPUP", false);
            padding = (int) (100 * getResources().getDisplayMetrics().density);
        } else {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Make your Selection(s)");
            editPointEvent.putBoolean("SHOWPOPUP", true);
            padding = (int) (50 * getResources().getDisplayMetrics().density);
        }
        // Moves the search results list down by the offset chosen above, so the first result
        // starts below the status banner.
        searchRecyclerView.setPadding(0, padding, 0, 0);
        String fontPath = null;
        // fontStyle was read from PageStyles in onCreate with an empty default, so it is not null
        // here. An empty value skips the typeface and the banner keeps its layout font.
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
            Typeface statusTypeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            statusText.setTypeface(statusTypeface);
        }

        // One commit for the SHOWPOPUP flag written by whichever branch ran above. Other screens
        // that read CANMAKEORDERS see only that single key.
        editPointEvent.commit();

        // The server is asked when nothing is cached or a refresh is flagged. Its reply reaches
        // handleMenuCategories through responseListener, which both stores the rows and builds the
        // tabs. Otherwise the tabs are built straight from the cached rows below, with no network
        // call.
        if (categories.size() == 0 || menuStatus.equalsIgnoreCase("true")) {
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("AppId", appId);
                jsonObject.put("LocationId", locationId);
                jsonObject.put("OrderType", orderType);

                // The request carries the current appId, locationId and stored order type. The
                // last argument is the service name that responseListener compares, ignoring case,
                // to route the reply.
                new ServiceRequest()
                        .send(
                                responseListener,
                                jsonObject,
                                "MobileAppservice.svc/json/GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY",
                                "GetNewMenuCategoriesByLocationIdForImageUrls");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Each cached record becomes a map with the same keys that handleMenuCategories uses
            // when it reads the table back. The adapter and the item fragments therefore see one
            // shape of map from either path.
            for (CategoryRecord c : categories) {
                HashMap<String, String> map = new HashMap<>();
                map.put("", c.getID());
                map.put("ThumbnailURL", c.getUrl());
                map.put("Name", c.getName());
                map.put("TimePeriodId", c.getPeriodId());
                map.put("TimeStatus", c.getStatus());
                map.put("ViewOnly", c.getOnly());
                map.put("Description", c.getDescription());
                map.put("CatTimings", c.getTimings());
                map.put("WorkingTime", c.getTime());
                map.put(MenuListsActivityOrder.this.appId, c.getAppId());
                map.put("EntityType", c.getEntityType());
                menuCategories.add(map);
            }
            // The progress HUD is dismissed here because the cached path has no network reply
            // whose handler would dismiss it.
            AppController.dismissProgressHud();
            // With up to three categories the tabs share the bar width evenly; with four or more
            // the bar scrolls horizontally. For example, 3 categories give fixed tabs and 5 give
            // scrolling tabs.
            if (menuCategories.size() <= 3) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            // A new adapter is set each time so the pager reads the freshly filled static list.
            // setupWithViewPager then creates one tab per page, titled by getPageTitle.
            CategoryPagerAdapter mCategoryPagerAdapter = new CategoryPagerAdapter(
                    this.getSupportFragmentManager());
            viewPager.setAdapter(mCategoryPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            SharedPreferences categoryidshare = getSharedPreferences(
                    "SaveCategoryId", MODE_PRIVATE);
            // The saved CategoryId names the category to reopen. The loop keeps the last matching
            // index, and with no match the index stays 0, so the pager shows the first category.
            String str = categoryidshare.getString("CategoryId", "");
            if (str != null) {
                int width = 0;
                for (int j = 0; j < menuCategories.size(); j++) {
                    if (str.equalsIgnoreCase(menuCategories.get(j).get(""))) {
                        width = j;
                    }
                }
                // Passing false jumps to the page without the swipe animation.
                viewPager.setCurrentItem(width, false);
            }
            // The pixel dimension divided by density gives a dp figure, for example 42 px at
            // density 3 gives 14, and TextView.setTextSize(float) treats that figure as sp.
            int text_size = (int) (MenuListsActivityOrder.this.getResources().getDimension(R.dimen.text_size) / MenuListsActivityOrder.this.getResources().getDisplayMetrics().density);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Each tab gets a custom single-line black label so the body typeface and the text
            // size apply to it. This has to run after setupWithViewPager, which is what creates
            // the tabs; tabs created later would lose these labels.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    TextView txt = new TextView(this);
                    txt.setLayoutParams(layoutParams);
                    txt.setText(tab.getText());
                    txt.setTypeface(typeface);
                    txt.setTextColor(Color.BLACK);
                    txt.setSingleLine(true);
                    txt.setTextSize(text_size);
                    tab.setCustomView(txt);
                }
            }
        }
    }

    // Stores the received menu categories and shows them as tabs
    public void handleMenuCategories(JSONObject jsonObject) {
        try {
            SharedPreferences sharedPreferences1 =
                    this.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            // The order type is read now so it can be saved as the one these categories were
            // fetched for, which lets setupCategoryTabs decide next time whether the cache still
            // applies.
            String orderType = sharedPreferences1.getString("OrderType", "");
            menuCategories = new ArrayList<>();

            // getJSONArray throws JSONException when the key is missing. The catch at the end
            // prints it, and the HUD is still dismissed after the catch.
            JSONArray jsonArray = jsonObject.getJSONArray("restuarantMenuList");

            // An empty list means the location has no menu for this order type, which leads to the
            // blocking dialog in the else branch.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1;

                    String IDStr;
                    String PictureUrlStr;
                    String NameStr;
                    String TimePeriodIdStr;
                    String TimeStatusStr;
                    String ViewOnlyStr;
                    String DescripStr;
                    String CatTimingsStr;
                    String WorkingTime;

                    jsonObject1 = jsonArray.getJSONObject(i);

                    // Required fields are read with getString, so a missing key throws and ends
                    // the loop early. Rows inserted before that point stay in the table, while the
                    // order type and refresh flag are not updated.
                    IDStr = jsonObject1.getString("");
                    PictureUrlStr = jsonObject1.getString("ThumbnailURL");
                    NameStr = jsonObject1.getString("Name").trim();
                    TimePeriodIdStr = jsonObject1.getString("TimePeriodId");
                    TimeStatusStr = jsonObject1.getString("TimeStatus");

                    // A null or empty ViewOnly is stored as an empty string. On Android, getString
                    // on a JSON null returns the text "null", so the isNull test is what keeps
                    // that text out of the table.
                    if (jsonObject1.isNull("ViewOnly")
                            || TextUtils.isEmpty(jsonObject1
                            .getString("ViewOnly"))) {
                        ViewOnlyStr = "";
                    } else {
                        ViewOnlyStr = jsonObject1.getString("ViewOnly");
                    }
                    DescripStr = jsonObject1.getString("Description");
                    CatTimingsStr = jsonObject1.getString("CatTimings");
                    WorkingTime = jsonObject1.getString("WorkingTime");

                    // A helper and a writable database are opened and then closed again for every
                    // row. Each insert adds one row to FoodCategoriesDB, tagged with the current
                    // appId and the fixed Category marker.
                    AddressDbHelper handler = new AddressDbHelper(
                            this);
                    String appIdstr = MenuListsActivityOrder.this.appId;
                    SQLiteDatabase db = handler.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("", IDStr);
                    values.put("ThumbnailURL", PictureUrlStr);
                    values.put("Name", NameStr);
                    values.put("TimePeriodId", TimePeriodIdStr);
                    values.put("TimeStatus", TimeStatusStr);
                    values.put("ViewOnly", ViewOnlyStr);
                    values.put("Description", DescripStr);
                    values.put("CatTimings", CatTimingsStr);
                    values.put("WorkingTime", WorkingTime);
                    values.put("AppId", appIdstr);
                    values.put("Category", "Category");
                    db.insert("FoodCategoriesDB", null, values);
                    db.close(); // Closing database connection
                }
                // Records the order type these rows belong to, so that setupCategoryTabs finds a
                // match next time and uses the cache. The first commit saves the cleared file
                // before the new value is written and committed.
                SharedPreferences pointEvent = this.getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE);
                Editor editPointEvent = pointEvent.edit();
                editPointEvent.clear();
                editPointEvent.commit();
                editPointEvent.putString("OrderType", orderType);
                editPointEvent.commit();
                // Lowers the refresh flag, so the cached rows are used until an order type change
                // or another writer raises it again.
                SharedPreferences pointEvent1 = this.getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
                Editor editPointEvent1 = pointEvent1.edit();
                editPointEvent1.putString("MenuRefreshStatusList", "False");
                editPointEvent1.commit();

                // The tabs are built from the rows read back from the table, not from the reply
                // itself. The list therefore matches what the cached path in setupCategoryTabs
                // will later build from the same rows.
                AddressDbHelper handler = new AddressDbHelper(this);
                List<CategoryRecord> categories = handler.getFoodCategories();

                for (CategoryRecord c : categories) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("", c.getID());
                    map.put("ThumbnailURL", c.getUrl());
                    map.put("Name", c.getName());
                    map.put("TimePeriodId", c.getPeriodId());
                    map.put("TimeStatus", c.getStatus());
                    map.put("ViewOnly", c.getOnly());
                    map.put("Description", c.getDescription());
                    map.put("CatTimings", c.getTimings());
                    map.put("WorkingTime", c.getTime());
                    map.put(MenuListsActivityOrder.this.appId, c.getAppId());
                    map.put("EntityType", c.getEntityType());

                    menuCategories.add(map);
                }

                // Same tab mode rule as the cached path: three or fewer categories are fixed, four
                // or more scroll.
                if (menuCategories.size() <= 3) {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }

                CategoryPagerAdapter mCategoryPagerAdapter = new CategoryPagerAdapter(
                        this.getSupportFragmentManager());
                viewPager.setAdapter(mCategoryPagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                // Restores the previously chosen category by index, defaulting to the first page
                // when no saved id matches.
                SharedPreferences categoryidshare = getSharedPreferences("SaveCategoryId", MODE_PRIVATE);
                String str = categoryidshare.getString("CategoryId", "");
                if (str != null) {
                    int width = 0;
                    for (int j = 0; j < menuCategories.size(); j++) {
                        if (str.equalsIgnoreCase(menuCategories.get(j).get(""))) {
                            width = j;
                        }
                    }
                    viewPager.setCurrentItem(width, false);
                }
                // Rebuilds the shared body typeface field from fontStyle before the tab labels are
                // styled, using the same eight-name mapping as the other font lookups.
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        bodyFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        bodyFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        bodyFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        bodyFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        bodyFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        bodyFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        bodyFontPath = "fonts/franklin gothic book.ttf";
                    }
                    typeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
                }
                // Same dp conversion and custom label styling as the cached path, so tabs look
                // identical whichever way they were built.
                int text_size = (int) (MenuListsActivityOrder.this.getResources().getDimension(R.dimen.text_size) / MenuListsActivityOrder.this.getResources().getDisplayMetrics().density);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        TextView txt = new TextView(this);
                        txt.setLayoutParams(layoutParams);
                        txt.setText(tab.getText());
                        txt.setTypeface(typeface);
                        txt.setTextColor(Color.BLACK);
                        txt.setSingleLine(true);
                        txt.setTextSize(text_size);
                        tab.setCustomView(txt);
                    }
                }
            } else {
                // With no categories the HUD is closed and a dialog that cannot be cancelled
                // appears. Its only button finishes the activity, so the user cannot stay on an
                // empty order screen.
                AppController.dismissProgressHud();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuListsActivityOrder.this);
                // set dialog message
                alertDialogBuilder
                        .setMessage(
                                this.getResources().getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_name)
                                        + " doesn't have order menu");

                alertDialogBuilder.setPositiveButton("",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                MenuListsActivityOrder.this.finish();
                            }
                        });
                alertDialogBuilder.setCancelable(false);

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                // The dialog's views can only be looked up after show(); the text sizes below then
                // come from dimension resources divided by density.
                TextView textView = (TextView) alertDialog
                        .findViewById(android.R.id.message);

                Button nbutton = alertDialog
                        .getButton(DialogInterface.BUTTON_NEGATIVE);
                Button pbutton = alertDialog
                        .getButton(DialogInterface.BUTTON_POSITIVE);

                nbutton.setTextSize((int) (MenuListsActivityOrder.this
                        .getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / MenuListsActivityOrder.this
                        .getResources().getDisplayMetrics().density));

                pbutton.setTextSize((int) (MenuListsActivityOrder.this
                        .getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / MenuListsActivityOrder.this
                        .getResources().getDisplayMetrics().density));

                textView.setTextSize((int) (MenuListsActivityOrder.this
                        .getResources()
                        .getDimension(R.dimen.alertdialog_message_text_size) / MenuListsActivityOrder.this
                        .getResources().getDisplayMetrics().density));

                // The dialog's message and buttons use the body font when one is configured.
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
                    Typeface typeface1 = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    nbutton.setTypeface(typeface1);
                    pbutton.setTypeface(typeface1);
                    textView.setTypeface(typeface1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after either branch and after a caught JSONException, so the HUD is closed even
        // when the reply could not be read.
        AppController.dismissProgressHud();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView. The support action bar, if
        // present, is also hidden, so the layout's own title bar is the only header.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.menulists_activity_main_order);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // PROMOPOPUP is reset to hold only PROMOPOPUPTYPE set to true each time the screen is
        // created.
        SharedPreferences sharedpreferencespromo = this
                .getSharedPreferences("PROMOPOPUP", Context.MODE_PRIVATE);
        Editor editPromo = sharedpreferencespromo.edit();
        editPromo.clear();
        editPromo.commit();
        editPromo.putBoolean("PROMOPOPUPTYPE", true);
        editPromo.commit();
        editPromo.apply();




        // Intent extras are read first. Several of them, such as bgColor, fontStyle, tabColor,
        // appId and companyId, are replaced further down from stored preferences.
        Intent intent = getIntent();
        pageName = intent
                .getStringExtra("PageName");
        companyName = intent
                .getStringExtra("CompanyName");

        userId = intent.getStringExtra("UserId");
        firstName = intent.getStringExtra("FirstName");
        lastName = intent.getStringExtra("LastName");
        userEmail = intent.getStringExtra("UserEmail");
        addressId = intent.getStringExtra("AddressId");

        employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        employeeMailId = intent
                .getStringExtra("EMPLOYEEMAILID");
        employeeName = intent.getStringExtra("EMPLOYEENAME");
        intent.getStringExtra("EMPLOYEEADDRID");
        companyId = intent.getStringExtra("KEY_COMPANYID");
        logo = intent.getStringExtra("Logo");
        appId =  intent.getStringExtra("AppId");
         bgColor = intent.getStringExtra("bgColor");
         foreColour = intent.getStringExtra("ForeColour");
         headerTextColor = intent.getStringExtra("HeaderTextColor");
         View mainLayout = findViewById(R.id.randomViewInMainLayout);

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
        String pageId = intent.getStringExtra("PageId");
        SharedPreferences preferencesid = this.getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
         // locationId is still null at this point, so the stored locationid is used when present
         // and null is the fallback.
         locationId = preferencesid.getString("locationid", locationId);

        AppSettings.instance();
        // PageStyles values replace the intent's colours and font names, each defaulting to an
        // empty string. The emptiness checks throughout onCreate depend on these non-null
        // defaults, since equalsIgnoreCase is called directly on them.
        SharedPreferences preferencesStyle = getSharedPreferences("PageStyles", MODE_PRIVATE);
        bgColor = preferencesStyle.getString("PageStylesBackgroundColor", "");
        String pageStylesBackgroundImageUrl = preferencesStyle.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = preferencesStyle.getString("PageStylesBodyFont", "");
        foreColour = preferencesStyle.getString("PageStylesBodyTextColor", "");
        tabColor = preferencesStyle.getString("PageStylesButtonColor", "");
        String buttonHighlightColor = preferencesStyle.getString("PageStylesButtonHighlightColor", "");
        String buttonOpacity = preferencesStyle.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = preferencesStyle.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = preferencesStyle.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = preferencesStyle.getString("PageStylesButtonTextFont", "");
        String pageStylesShowTitle = preferencesStyle.getString("PageStylesShowTitle", "");
        headerTextColor = preferencesStyle.getString("PageStylesTextColor", "");
        String pageStylesTitleBarColor = preferencesStyle.getString("PageStylesTitleBarColor", "");
        headerFontStyle = preferencesStyle.getString("PageStylesTitleBarFont", "");

        // Homesettings supplies appName, appId and companyId, replacing the intent extras of the
        // same names. appId is later sent with the category, page details and search requests.
        SharedPreferences Homepreferences = getSharedPreferences("Homesettings", MODE_PRIVATE);

        appName = Homepreferences.getString("AppName", "");
        appId = Homepreferences.getString("AppId", "");
        companyId = Homepreferences.getString("CompanyId", "");

        final MenuDataStore menuDataStore = new MenuDataStore();
        final ArrayList<String> priceArray = new ArrayList<>(MenuDataStore.prices);
        final ArrayList<String> titles = new ArrayList<>(MenuDataStore.titles);
        final ArrayList<String> descriptions = new ArrayList<>(MenuDataStore.descriptions);
        // cartImage and statusText are looked up before any listener or reply handler that uses
        // them can run.
        cartImage = (ImageView) findViewById(R.id.cartimage);
        statusText = (TextView) findViewById(R.id.click);

        // The cart icon is disabled on tap so that repeated taps cannot start SubmitOrder twice.
        // It is enabled again on the empty-order path, when back is pressed in the offline dialog,
        // or in onStart when the screen comes back.
        cartImage.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {

                cartImage.setEnabled(false);
                // Checkout needs a non-empty saved ORDERTYPE and at least one entry in
                // MenuDataStore.prices. All style, identity and location values travel to
                // SubmitOrder as extras, with REORDER explicitly null.
                if (Internet_Service.isOnline) {
                    SharedPreferences sharedPreferencesOrderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                    String string = sharedPreferencesOrderType.getString("ORDERTYPE", null);
                    if (!TextUtils.isEmpty(string) && MenuDataStore.prices.size() != 0) {
                        Intent nextPage = new Intent(MenuListsActivityOrder.this,
                                SubmitOrder.class);
                        nextPage.putExtra("CompanyName",
                                companyName);
                        nextPage.putExtra("EMPLOYEEUSERID",
                                employeeUserId);
                        nextPage.putExtra("EMPLOYEENAME",
                                employeeName);
                        nextPage.putExtra("EMPLOYEEMAILID",
                                employeeMailId);
                        nextPage.putExtra("UserId", userId);
                        nextPage.putExtra("FirstName", firstName);
                        nextPage.putExtra("LastName", lastName);
                        nextPage.putExtra("UserEmail", userEmail);
                        nextPage.putExtra("Logo", logo);
                        nextPage.putExtra("AddressId", addressId);
                        nextPage.putExtra("KEY_COMPANYID", companyId);
                        nextPage.putExtra("PageName", pageName);
                        nextPage.putExtra("AppId", appId);
                        nextPage.putExtra("bgColor", bgColor);
                        nextPage.putExtra("ForeColour", foreColour);
                        nextPage.putExtra("AppName", appName);
                        nextPage.putExtra("ButtonTextColor", buttonTextColor);
                        nextPage.putExtra("TabColor", tabColor);
                        nextPage.putExtra("HeaderTextColor", headerTextColor);
                        nextPage.putExtra("FontSize", fontSize);
                        nextPage.putExtra("FontStyle", fontStyle);
                        nextPage.putExtra("FontWeight", fontWeight);
                        nextPage.putExtra("ButtonFontSize", buttonFontSize);
                        nextPage.putExtra("ButtonFontStyle", buttonFontStyle);
                        nextPage.putExtra("ButtonFontWeight", buttonFontWeight);
                        nextPage.putExtra("HeaderFontSize", headerFontSize);
                        nextPage.putExtra("HeaderFontStyle", headerFontStyle);
                        nextPage.putExtra("HeaderFontWeight", headerFontWeight);
                        nextPage.putExtra("REORDER", (String) null);
                        nextPage.putExtra("LocationId", locationId);
                        nextPage.putExtra("TitleVisible", titleVisible);
                        nextPage.putExtra("LogoVisible", logoVisible);
                        startActivity(nextPage);
                    } else {
                        cartImage.setEnabled(true);
                        // Empty order type or empty cart: the icon is enabled again and the
                        // add-items alert is shown.
                        MenuListsActivityOrder.showEmptyOrderDialog(MenuListsActivityOrder.this);
                    }
                } else {
                    // Offline: LoadingDialog.show sets the static okButton and dialog that the
                    // next statements attach listeners to, so this order of calls is required. The
                    // OK button acts only once the connection is back and otherwise leaves the
                    // dialog open.
                    LoadingDialog.show(MenuListsActivityOrder.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.okButton
                            .setOnClickListener(new OnClickListener() {
                                public void onClick(View arg0) {
                                    if (Internet_Service.isOnline) {
                                        // Once online, the dialog is cancelled and the same order
                                        // type and cart checks run as in the online path.
                                        LoadingDialog.dialog.cancel();


                                        SharedPreferences sharedPreferencesOrderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                                        String string = sharedPreferencesOrderType.getString("ORDERTYPE", null);
                                        if (!TextUtils.isEmpty(string) && MenuDataStore.prices.size() != 0) {
                                            Intent nextPage = new Intent(MenuListsActivityOrder.this,
                                                    SubmitOrder.class);
                                            nextPage.putExtra("CompanyName",
                                                    companyName);
                                            nextPage.putExtra("EMPLOYEEUSERID",
                                                    employeeUserId);
                                            nextPage.putExtra("EMPLOYEENAME",
                                                    employeeName);
                                            nextPage.putExtra("EMPLOYEEMAILID",
                                                    employeeMailId);
                                            nextPage.putExtra("UserId", userId);
                                            nextPage.putExtra("FirstName", firstName);
                                            nextPage.putExtra("LastName", lastName);
                                            nextPage.putExtra("UserEmail", userEmail);
                                            nextPage.putExtra("Logo", logo);
                                            nextPage.putExtra("AddressId", addressId);
                                            nextPage.putExtra("KEY_COMPANYID", companyId);
                                            nextPage.putExtra("PageName", pageName);
                                            nextPage.putExtra("AppId", appId);
                                            nextPage.putExtra("bgColor", bgColor);
                                            nextPage.putExtra("ForeColour", foreColour);
                                            nextPage.putExtra("AppName", appName);
                                            nextPage.putExtra("ButtonTextColor", buttonTextColor);
                                            nextPage.putExtra("TabColor", tabColor);
                                            nextPage.putExtra("HeaderTextColor", headerTextColor);
                                            nextPage.putExtra("FontSize", fontSize);
                                            nextPage.putExtra("FontStyle", fontStyle);
                                            nextPage.putExtra("FontWeight", fontWeight);
                                            nextPage.putExtra("ButtonFontSize", buttonFontSize);
                                            nextPage.putExtra("ButtonFontStyle", buttonFontStyle);
                                            nextPage.putExtra("ButtonFontWeight", buttonFontWeight);
                                            nextPage.putExtra("HeaderFontSize", headerFontSize);
                                            nextPage.putExtra("HeaderFontStyle", headerFontStyle);
                                            nextPage.putExtra("HeaderFontWeight", headerFontWeight);
                                            nextPage.putExtra("REORDER", (String) null);
                                            nextPage.putExtra("LocationId", locationId);
                                            nextPage.putExtra("TitleVisible", titleVisible);
                                            nextPage.putExtra("LogoVisible", logoVisible);
                                            startActivity(nextPage);
                                        } else {
                                            cartImage.setEnabled(true);
                                            MenuListsActivityOrder.showEmptyOrderDialog(MenuListsActivityOrder.this);
                                        }
                                    }
                                }
                            });
                    // The key listener returns true for every key, so all keys are consumed. Only
                    // back does anything: it enables the cart icon again and dismisses the dialog.
                    LoadingDialog.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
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

        autoCompleteSearch = (CustomAutoCompleteTextView) findViewById(R.id.autocomplete);
        searchButton = (ImageView) findViewById(R.id.button1);

        appBarLayout = (AppBarLayout) findViewById(R.id.AppBarLayout);
        cartSizeText = (TextView) findViewById(R.id.cartsize);

        // Cart badge total: each MenuDataStore.descriptions entry is parsed as an integer and
        // added up, so "2" and "3" give 5. A non-numeric entry would throw NumberFormatException
        // out of onCreate.
        int priceCount = 0;

        SharedPreferences sharedPreferencesOrderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
        String SharedOrderType = sharedPreferencesOrderType.getString("ORDERTYPE", null);
        if (!TextUtils.isEmpty(SharedOrderType)) {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {

                priceCount += Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                priceCount += Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        }
        // The badge shows the summed quantity, and the same total later decides whether the
        // leave-location check runs.
        cartSizeText.setText(String.valueOf(priceCount));
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.Searchlayout);

        TextView header = (TextView) findViewById(R.id.Header);
        checkOutButton = (Button) findViewById(R.id.CheckOut);


        // Header title: when common settings are on, the first run saves the incoming pageName
        // under PageStylesOrderPageName and later runs show that saved name, defaulting to
        // "Order". Otherwise the PageStylesPageName value is shown.
        String charSequence = preferencesStyle.getString("PageStylesPageName", "");
        String commonSettings = preferencesStyle.getString("PageStylesCommonSettings", "");

        if (commonSettings.equalsIgnoreCase("true")) {

            SharedPreferences preferencesPageName = getSharedPreferences("PageStylesOrderPageName", MODE_PRIVATE);
            boolean firstStart = preferencesPageName.getBoolean("PageStylesOrderPageNamefirstStart", true);
            // The firstStart flag is cleared in the same edit that saves the name, so later page
            // names from the intent are ignored while common settings stay on.
            if (firstStart) {
                SharedPreferences.Editor localEditor = preferencesPageName.edit();
                localEditor.putString("OrderPageName", pageName);
                localEditor.putBoolean("PageStylesOrderPageNamefirstStart", false);
                localEditor.apply();
            }
            charSequence = preferencesPageName.getString("OrderPageName", "Order");
            header.setText(charSequence);

        } else {
            header.setText(charSequence);
        }

        tabLayout = (TabLayout) findViewById(R.id.tabs);

        LinearLayout bar = (LinearLayout) findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
        ImageView back = (ImageView) findViewById(R.id.tbackbtn);
        // The tab indicator is 4 dp tall, converted to pixels, for example 12 px at density 3.
        int marginPx = (int) (4 * getResources().getDisplayMetrics().density);
        tabLayout.setSelectedTabIndicatorHeight(marginPx);

        tabLayout.setBackgroundColor(Color.parseColor(""));
        // Three title modes come from PageStylesShowTitle: empty, "true", or any other value. In
        // each mode the app_id string resource decides the layout: when it is non-empty the search
        // row is shown and the header hidden, and when it is empty the search row is hidden.
        if (pageStylesShowTitle.equalsIgnoreCase("")) {
            int mainLayoutView;

            if ((getResources().getString(R.string.app_id)).equalsIgnoreCase("")) {
                mainLayoutView = View.GONE;
                header.setVisibility(View.INVISIBLE);
            } else {
                mainLayoutView = View.VISIBLE;
                header.setVisibility(View.GONE);
            }
            searchLayout.setVisibility(mainLayoutView);
            // The title bar takes bgColor, and the status bar takes a darker shade: alpha is kept
            // and each colour channel is scaled by 0.8 and rounded. For example #FF6432 becomes
            // red 204, green 80 and blue 40. Color.parseColor throws IllegalArgumentException for
            // text it cannot parse.
            if (!bgColor.equalsIgnoreCase("")) {
                bar.setBackground(AppUtils.buildSolidBackground(bgColor));
                bar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = MenuListsActivityOrder.this.getWindow();
                // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
                // lets setStatusBarColor take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int originalColor = Color.parseColor(bgColor);
                int a = Color.alpha(originalColor);
                int r = Math.round(Color.red(originalColor) * 0.8f);
                int g = Math.round(Color.green(originalColor) * 0.8f);
                int b = Math.round(Color.blue(originalColor) * 0.8f);
                int darkerColor = Color.argb(a,
                        Math.min(r,255),
                        Math.min(g,255),
                        Math.min(b,255));
                window.setStatusBarColor(darkerColor);

            }
        } else if (pageStylesShowTitle.equalsIgnoreCase("true")) {
            int mainLayoutView;
            if ((getResources().getString(R.string.app_id)).equalsIgnoreCase("")) {
                header.setVisibility(View.VISIBLE);
                mainLayoutView = View.GONE;
            } else {
                header.setVisibility(View.GONE);
                mainLayoutView = View.VISIBLE;
            }

            searchLayout.setVisibility(mainLayoutView);
            // In title mode the title bar colour also paints the status banner and the
            // selected-tab indicator. It also sets the status bar colour, darkened by the same 0.8
            // factor, through StatusBarColorizer, which receives the scaled channels with the
            // window.
            if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
                statusText.setBackgroundColor(Color
                        .parseColor(pageStylesTitleBarColor));

                bar.setBackground(AppUtils.buildSolidBackground(pageStylesTitleBarColor));
                bar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                Window window = MenuListsActivityOrder.this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int originalColor = Color.parseColor(pageStylesTitleBarColor);
                int a = Color.alpha(originalColor);
                int r = Math.round(Color.red(originalColor) * 0.8f);
                int g = Math.round(Color.green(originalColor) * 0.8f);
                int b = Math.round(Color.blue(originalColor) * 0.8f);
                StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);

                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(pageStylesTitleBarColor));
            }
            // The header font name maps to an asset in the same way as the body font. The
            // resulting typeface goes to the header, the cart count and the search box.
            if (!headerFontStyle.equalsIgnoreCase("")) {
                String headerPath = null;

                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                    headerPath = "fonts/arial.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                    headerPath = "fonts/courier new.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                    headerPath = "fonts/georgia regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                    headerPath = "fonts/times new roman regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    headerPath = "fonts/Trebuchet MS.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                    headerPath = "fonts/verdana regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                    headerPath = "fonts/cambria.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    headerPath = "fonts/franklin gothic book.ttf";
                }
                Typeface typeface = headerPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerPath);
                header.setTypeface(typeface);
                cartSizeText.setTypeface(typeface);
                autoCompleteSearch.setTypeface(typeface);

            }

            // The header text colour colours the header, the cart count and the banner text. For
            // the cart and back icons it is a multiply filter, which keeps dark pixels dark and
            // tints light pixels with the colour.
            if (!headerTextColor.equalsIgnoreCase("")) {
                header.setTextColor(Color
                        .parseColor(headerTextColor));

                cartSizeText.setTextColor(Color
                        .parseColor(headerTextColor));
                cartImage.setColorFilter(
                        Color.parseColor(headerTextColor),
                        PorterDuff.Mode.MULTIPLY);
                back.setColorFilter(
                        Color.parseColor(headerTextColor),
                        PorterDuff.Mode.MULTIPLY);
                statusText.setTextColor(Color
                        .parseColor(headerTextColor));

            }

        } else {
            int mainLayoutView;
            if ((getResources().getString(R.string.app_id))
                    .equalsIgnoreCase("")) {
                mainLayoutView = View.GONE;
                header.setVisibility(View.INVISIBLE);
            } else {
                header.setVisibility(View.GONE);
                mainLayoutView = View.VISIBLE;
            }
            searchLayout.setVisibility(mainLayoutView);

            // Same bar and darkened status bar treatment as in the empty title mode, for any title
            // setting other than empty or "true".
            if (!bgColor.equalsIgnoreCase("")) {
                bar.setBackground(AppUtils.buildSolidBackground(bgColor));
                bar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = MenuListsActivityOrder.this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int originalColor = Color.parseColor(bgColor);
                int a = Color.alpha(originalColor);
                int r = Math.round(Color.red(originalColor) * 0.8f);
                int g = Math.round(Color.green(originalColor) * 0.8f);
                int b = Math.round(Color.blue(originalColor) * 0.8f);
                int darkerColor = Color.argb(a,
                        Math.min(r,255),
                        Math.min(g,255),
                        Math.min(b,255));
                window.setStatusBarColor(darkerColor);
            }
        }


        // Default header colours apply only when the title bar styling is not shown
        if (!pageStylesShowTitle.equalsIgnoreCase("true")) {
            back.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            cartSizeText.setTextColor(Color.parseColor(""));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(""));
            statusText.setBackgroundColor(Color.parseColor(""));
            statusText.setTextColor(Color.parseColor(""));
        }


        // Selected and unselected tab text share the body text colour, so the selected tab is
        // marked only by the indicator.
        if (!foreColour.equalsIgnoreCase("")) {
            tabLayout.setTabTextColors(Color.parseColor(foreColour), Color.parseColor(foreColour));
        }else{
            tabLayout.setTabTextColors(Color.parseColor(""), Color.parseColor(""));
        }


        // MenuColorssettings1 holds colour overrides with a Length count. Any non-zero count lets
        // the section bar and checkout colours stored there take precedence below over the page
        // styles.
        SharedPreferences prefs = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int count = prefs.getInt("Length", 0);
        if (count != 0
        ) {

            if (!pageStylesShowTitle.equalsIgnoreCase("") && pageStylesShowTitle.equalsIgnoreCase("true")) {

                // Section bar colours apply only in title mode. Each override is applied only when
                // it is non-empty, so a partial set keeps the page style colours for the rest.
                String SectionBarColor = prefs.getString("SectionBarColor", "");
                String SectionBarTextColor = prefs.getString("SectionBarTextColor", "");

                if (!SectionBarTextColor.equalsIgnoreCase("")) {
                    header.setTextColor(Color.parseColor(SectionBarTextColor));
                    // TextColorUtils.applyTextColor receives the cart count view together with the
                    // colour, and its return value is used as the back icon's filter colour.
                    back.setColorFilter(TextColorUtils.applyTextColor(SectionBarTextColor, cartSizeText, SectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    cartImage.setColorFilter(Color.parseColor(SectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    statusText.setTextColor(Color.parseColor(SectionBarTextColor));
                }

                // The section bar colour replaces the title bar colour on the bar, the banner, the
                // tab indicator and the app bar, and sets the status bar colour, darkened by 0.8,
                // as in the title mode branch above.
                if (!SectionBarColor.equalsIgnoreCase("")) {
                    statusText.setBackgroundColor(Color
                            .parseColor(SectionBarColor));

                    bar.setBackground(AppUtils.buildSolidBackground(SectionBarColor));
                    bar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = MenuListsActivityOrder.this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int originalColor = Color.parseColor(SectionBarColor);
                    int a = Color.alpha(originalColor);
                    int r = Math.round(Color.red(originalColor) * 0.8f);
                    int g = Math.round(Color.green(originalColor) * 0.8f);
                    int b = Math.round(Color.blue(originalColor) * 0.8f);
                    StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);

                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(SectionBarColor));
                    appBarLayout.setBackgroundColor(Color.parseColor(SectionBarColor));

                }
            } else {
                statusText.setBackgroundColor(Color.parseColor(""));
                statusText.setTextColor(Color.parseColor(""));
            }

        } else {
            // Without overrides the header is hidden whatever the title mode. The header font, if
            // set, goes only to the cart count here.
            header.setVisibility(View.GONE);
            if (pageStylesShowTitle.equalsIgnoreCase("") || !pageStylesShowTitle.equalsIgnoreCase("true")) {
                back.setColorFilter(TextColorUtils.applyTextColor("", cartSizeText, ""), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                statusText.setBackgroundColor(Color.parseColor(""));
                statusText.setTextColor(Color.parseColor(""));
            }

            if (!headerFontStyle.equalsIgnoreCase("")) {

                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                    headerFontPath = "fonts/arial.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                    headerFontPath = "fonts/courier new.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                    headerFontPath = "fonts/georgia regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                    headerFontPath = "fonts/times new roman regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    headerFontPath = "fonts/Trebuchet MS.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                    headerFontPath = "fonts/verdana regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                    headerFontPath = "fonts/cambria.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    headerFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface headerTypeface = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
                cartSizeText.setTypeface(headerTypeface);
            }
        }

        // The checkout button typeface comes from the PageStyles button font, using the same
        // eight-name mapping.
        if (!buttonFontStyle.equalsIgnoreCase("")) {

            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                buttonFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                buttonFontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                buttonFontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonFontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
            checkOutButton.setTypeface(buttonTypeface);
        }

        final String opacity = buttonOpacity;
        final String highlightColor = buttonHighlightColor;
        final String shadowColor = buttonShadowColor;

        // Checkout colours: with overrides, the stored ButtonTextColor and ButtonBGColor are used
        // when set, falling back to buttonTextColor and tabColor. Without overrides the button is
        // styled only when tabColor is set, and a non-empty opacity is passed to
        // AnimationHelper.fadeButton as both the start and the end value.
        if (count != 0
        ) {

            String checkoutText = prefs.getString("ButtonTextColor", "");
            String CheckOutColor = prefs.getString("ButtonBGColor", "");
            if (checkoutText.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));

            } else {
                checkOutButton.setTextColor(Color.parseColor(checkoutText));
            }
            if (CheckOutColor.equalsIgnoreCase("")) {
                ButtonStyler2.styleButton(opacity, tabColor, shadowColor, checkOutButton);
            } else {
                ButtonStyler2.styleButton(opacity, CheckOutColor, shadowColor, checkOutButton);
            }
        } else {
            if (!tabColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));

                ButtonStyler2.styleButton(opacity, tabColor, shadowColor, checkOutButton);
                if (opacity != null && !opacity.equalsIgnoreCase("")) {
                    // Float.parseFloat throws NumberFormatException if the stored opacity is not a
                    // number, for example "80%".
                    AnimationHelper.fadeButton(Float.parseFloat(opacity), Float.parseFloat(opacity), true, checkOutButton);
                }
            }
        }
        // Pressed-state feedback: on touch down the background becomes one built from tabColor and
        // the highlight colour. Up and cancel restore the resting style by the same rules as the
        // initial styling. Returning false lets the click listener still receive the tap.
        checkOutButton.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    checkOutButton.setBackground(AppUtils.buildSimpleBackground(tabColor, highlightColor));
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // count and prefs are captured from onCreate, so the override check uses the
                    // count read when the screen was created. The colour values are read from
                    // prefs again on each touch.
                    if (count != 0
                    ) {

                        String checkoutText = prefs.getString("ButtonTextColor", "");
                        String CheckOutColor = prefs.getString("ButtonBGColor", "");

                        if (checkoutText.equalsIgnoreCase("")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));

                        } else {
                            checkOutButton.setTextColor(Color.parseColor(checkoutText));
                        }
                        if (CheckOutColor.equalsIgnoreCase("")) {
                            checkOutButton.setBackground(AppUtils.buildPlainBackground(tabColor, shadowColor));
                        } else {
                            ButtonStyler2.styleButton(opacity, CheckOutColor, shadowColor, checkOutButton);
                        }
                    } else {
                        if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonStyler2.styleButton(opacity, tabColor, shadowColor, checkOutButton);
                        if (opacity != null && !opacity.equalsIgnoreCase("")) {
                            // An AlphaAnimation from opacity to the same opacity with fillAfter
                            // keeps the button drawn at that alpha after the animation ends. For
                            // example "0.8" leaves it at 80 percent opacity.
                            AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(opacity), Float.parseFloat(opacity));
                            alpha.setFillAfter(true);
                            checkOutButton.startAnimation(alpha);
                        }
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (count != 0
                    ) {

                        String checkoutText = prefs.getString("ButtonTextColor", "");
                        String CheckOutColor = prefs.getString("ButtonBGColor", "");

                        if (checkoutText.equalsIgnoreCase("")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));

                        } else {
                            checkOutButton.setTextColor(Color.parseColor(checkoutText));
                        }
                        if (CheckOutColor.equalsIgnoreCase("")) {
                            checkOutButton.setBackground(AppUtils.buildPlainBackground(tabColor, shadowColor));
                        } else {
                            ButtonStyler2.styleButton(opacity, CheckOutColor, shadowColor, checkOutButton);
                        }
                    } else {
                        if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonStyler2.styleButton(opacity, tabColor, shadowColor, checkOutButton);

                        if (opacity != null && !opacity.equalsIgnoreCase("")) {
                            AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(opacity), Float.parseFloat(opacity));
                            alpha.setFillAfter(true);
                            checkOutButton.startAnimation(alpha);
                        }
                    }
                }
                return false;
            }
        });
        // Same checkout path as the cart icon, except that the soft keyboard is hidden first and
        // this button is the one disabled and later enabled again.
        checkOutButton.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(checkOutButton.getWindowToken(), 0);
                checkOutButton.setEnabled(false);

                // The online, order type and cart checks, the extras and the offline retry dialog
                // all match the cart icon's handler.
                if (Internet_Service.isOnline) {
                    SharedPreferences sharedPreferencesOrderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                    String SharedOrderType = sharedPreferencesOrderType.getString("ORDERTYPE", null);
                    if (!TextUtils.isEmpty(SharedOrderType) && MenuDataStore.prices.size() != 0) {
                        Intent nextPage = new Intent(MenuListsActivityOrder.this,
                                SubmitOrder.class);
                        nextPage.putExtra("CompanyName",
                                companyName);
                        nextPage.putExtra("EMPLOYEEUSERID",
                                employeeUserId);
                        nextPage.putExtra("EMPLOYEENAME",
                                employeeName);
                        nextPage.putExtra("EMPLOYEEMAILID",
                                employeeMailId);
                        nextPage.putExtra("UserId", userId);
                        nextPage.putExtra("FirstName", firstName);
                        nextPage.putExtra("LastName", lastName);
                        nextPage.putExtra("UserEmail", userEmail);
                        nextPage.putExtra("Logo", logo);
                        nextPage.putExtra("AddressId", addressId);
                        nextPage.putExtra("KEY_COMPANYID", companyId);
                        nextPage.putExtra("PageName", pageName);
                        nextPage.putExtra("AppId", appId);
                        nextPage.putExtra("bgColor", bgColor);
                        nextPage.putExtra("ForeColour", foreColour);
                        nextPage.putExtra("AppName", appName);
                        nextPage.putExtra("ButtonTextColor", buttonTextColor);
                        nextPage.putExtra("TabColor", tabColor);
                        nextPage.putExtra("HeaderTextColor", headerTextColor);
                        nextPage.putExtra("FontSize", fontSize);
                        nextPage.putExtra("FontStyle", fontStyle);
                        nextPage.putExtra("FontWeight", fontWeight);
                        nextPage.putExtra("ButtonFontSize", buttonFontSize);
                        nextPage.putExtra("ButtonFontStyle", buttonFontStyle);
                        nextPage.putExtra("ButtonFontWeight", buttonFontWeight);
                        nextPage.putExtra("HeaderFontSize", headerFontSize);
                        nextPage.putExtra("HeaderFontStyle", headerFontStyle);
                        nextPage.putExtra("HeaderFontWeight", headerFontWeight);
                        nextPage.putExtra("REORDER", (String) null);
                        nextPage.putExtra("LocationId", locationId);
                        nextPage.putExtra("TitleVisible", titleVisible);
                        nextPage.putExtra("LogoVisible", logoVisible);
                        startActivity(nextPage);
                    } else {
                        checkOutButton.setEnabled(true);
                        MenuListsActivityOrder.showEmptyOrderDialog(MenuListsActivityOrder.this);
                    }
                } else {
                    // The offline dialog uses the page style colours and fonts. Its back key
                    // enables this button again, and its OK button acts only once the connection
                    // returns.
                    LoadingDialog.show(MenuListsActivityOrder.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, shadowColor, opacity, highlightColor);
                    LoadingDialog.okButton
                            .setOnClickListener(new OnClickListener() {
                                public void onClick(View arg0) {
                                    if (Internet_Service.isOnline) {
                                        LoadingDialog.dialog.cancel();

                                        SharedPreferences sharedPreferencesOrderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                                        String SharedOrderType = sharedPreferencesOrderType.getString("ORDERTYPE", null);

                                        if (!TextUtils.isEmpty(SharedOrderType) && MenuDataStore.prices.size() != 0) {

                                            Intent nextPage = new Intent(
                                                    MenuListsActivityOrder.this,
                                                    SubmitOrder.class);
                                            nextPage.putExtra("CompanyName",
                                                    companyName);
                                            nextPage.putExtra(
                                                    "EMPLOYEEUSERID",
                                                    employeeUserId);
                                            nextPage.putExtra("EMPLOYEENAME",
                                                    employeeName);
                                            nextPage.putExtra(
                                                    "EMPLOYEEMAILID",
                                                    employeeMailId);
                                            nextPage.putExtra("UserId",
                                                    userId);
                                            nextPage.putExtra(
                                                    "FirstName",
                                                    firstName);
                                            nextPage.putExtra("LastName",
                                                    lastName);
                                            nextPage.putExtra("UserEmail",
                                                    userEmail);
                                            nextPage.putExtra("Logo", logo);
                                            nextPage.putExtra("AddressId",
                                                    addressId);
                                            nextPage.putExtra("KEY_COMPANYID",
                                                    companyId);
                                            nextPage.putExtra("PageName",
                                                    pageName);
                                            nextPage.putExtra("AppId", appId);
                                            nextPage.putExtra("bgColor", bgColor);
                                            nextPage.putExtra("ForeColour", foreColour);
                                            nextPage.putExtra("AppName", appName);
                                            nextPage.putExtra("ButtonTextColor",
                                                    buttonTextColor);
                                            nextPage.putExtra("TabColor", tabColor);
                                            nextPage.putExtra("HeaderTextColor",
                                                    headerTextColor);
                                            nextPage.putExtra("FontSize", fontSize);
                                            nextPage.putExtra("FontStyle", fontStyle);
                                            nextPage.putExtra("FontWeight", fontWeight);
                                            nextPage.putExtra("ButtonFontSize",
                                                    buttonFontSize);
                                            nextPage.putExtra("ButtonFontStyle",
                                                    buttonFontStyle);
                                            nextPage.putExtra("ButtonFontWeight",
                                                    buttonFontWeight);
                                            nextPage.putExtra("HeaderFontSize",
                                                    headerFontSize);
                                            nextPage.putExtra("HeaderFontStyle",
                                                    headerFontStyle);
                                            nextPage.putExtra("HeaderFontWeight",
                                                    headerFontWeight);
                                            nextPage.putExtra("REORDER",
                                                    (String) null);
                                            nextPage.putExtra("LocationId",
                                                    locationId);
                                            nextPage.putExtra("TitleVisible",
                                                    titleVisible);
                                            nextPage.putExtra("LogoVisible",
                                                    logoVisible);
                                            startActivity(nextPage);
                                        } else {
                                            checkOutButton.setEnabled(true);
                                            MenuListsActivityOrder.showEmptyOrderDialog(MenuListsActivityOrder.this);
                                        }
                                    }
                                }
                            });
                    LoadingDialog.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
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
        // The body typeface is computed before refreshLocationData runs, so it is set by the time
        // any reply leads setupCategoryTabs to use it for the tab labels.
        if (!fontStyle.equalsIgnoreCase("")) {

            if (fontStyle.equalsIgnoreCase("Arial")) {
                bodyFontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                bodyFontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                bodyFontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                bodyFontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                bodyFontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                bodyFontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                bodyFontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                bodyFontPath = "fonts/franklin gothic book.ttf";
            }
            typeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
        }
        // The back arrow opens CustomApp_Home when online. Offline it shows the retry dialog,
        // whose OK button opens the home screen once the connection returns and whose back key
        // only dismisses it.
        back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Internet_Service.isOnline) {
                    Intent next = new Intent(
                            MenuListsActivityOrder.this,
                            CustomApp_Home.class);
                    startActivity(next);
                } else {
                    LoadingDialog.show(MenuListsActivityOrder.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, shadowColor, opacity, highlightColor);
                    LoadingDialog.okButton
                            .setOnClickListener(new OnClickListener() {
                                public void onClick(View arg0) {
                                    if (Internet_Service.isOnline) {
                                        LoadingDialog.dialog.cancel();
                                        Intent next = new Intent(
                                                MenuListsActivityOrder.this,
                                                CustomApp_Home.class);
                                        startActivity(next);
                                    }
                                }
                            });
                    LoadingDialog.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0,
                                                     int keyCode, KeyEvent event) {

                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        LoadingDialog.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }

            }

        });

        // viewPager and searchRecyclerView are found before refreshLocationData is called below,
        // because its replies lead to setupCategoryTabs, which uses both views.
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        searchRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewItemsearch);


        // With items in the cart, a current location different from the one saved in OLDLOCATION
        // triggers the leave dialog. The same location, or an empty cart, goes straight to
        // refreshLocationData.
        if (priceCount > 0) {
            SharedPreferences preferencesOldLocation = getSharedPreferences("OLDLOCATION", MODE_PRIVATE);
            String oldLocationName = preferencesOldLocation.getString("LOCATIONNAME", "");
            String oldLocationId = preferencesOldLocation.getString("LOCATIOONID", "");

            String oldOrderType = preferencesOldLocation.getString("ORDERTYPE", "");

            String oldcustomordertypename = preferencesOldLocation.getString("CUSTOMORDERTYPENAME", "");
            String oldcustomordertypeid = preferencesOldLocation.getString("CUSTOMORDERTYPEID", "");
            if (!oldLocationId.equalsIgnoreCase(locationId)) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                // Create a custom TextView for the title
                TextView customTitle = new TextView(this);
                customTitle.setText("Hey You're Leaving!");
                int text_size = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
                customTitle.setTextSize(text_size);
                customTitle.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
                customTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                int left_padding = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_left);
                int top_padding = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top);
                int right_padding = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right);
                int bottom_padding = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom);
                customTitle.setPadding(left_padding, top_padding, right_padding, bottom_padding);
                alertDialogBuilder.setCustomTitle(customTitle);
                // The message names the previous location from OLDLOCATION in quotes, so the user
                // sees which cart will be cleared.
                String message = "Leaving " + "\"" + oldLocationName + "\"" + " will clear your cart. Are you sure you want to leave?";
                alertDialogBuilder.setMessage(message);

                // The dialog cannot be cancelled, so the user has to pick one of the two buttons,
                // and exactly one of the two paths below runs.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(
                        "Yes, I want Something else",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // Leaving clears the saved order type, the FIRSTTIME and Contact
                                // preferences, the cart data in MenuDataStore, the nested item
                                // lists and the AppSettings order fields. It then runs onUpgrade
                                // on the three database helpers before opening the home screen. No
                                // settings refresh is started on this path.
                                dialog.dismiss();
                                SharedPreferences sharedPreferencesOrderType2 = MenuListsActivityOrder.this.getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                                Editor editor1 = sharedPreferencesOrderType2.edit();
                                editor1.clear();
                                editor1.commit();
                                SharedPreferences sharedOrderTypePrefFirstTime2 = MenuListsActivityOrder.this.getSharedPreferences("FIRSTTIME", MODE_PRIVATE);
                                Editor editPromo2 = sharedOrderTypePrefFirstTime2.edit();
                                editPromo2.clear();
                                editPromo2.commit();

                                new MenuDataStore().clearAll();
                                FoodOrderingCategeryItemDetails.nestedLists.clear();
                                AppSettings.instance();
                                AppSettings.deliveryAddressId = null;
                                AppSettings.addressName = null;
                                AppSettings.locationName = null;
                                AppSettings.customerEmail = null;
                                AppSettings.cartCode = null;
                                AppSettings.orderNote = null;
                                AppSettings.promoCode = null;
                                AppSettings.cartCode = null;
                                AppSettings.restaurantName = null;
                                AppSettings.cartItemCount = 0;
                                AppSettings.deliveryPhone = null;
                                AppSettings.pickupTime = null;
                                AppSettings.timePeriod = null;
                                AppSettings.orderTypeCode = null;
                                AppSettings.orderTypeLabel = null;
                                AppSettings.paymentMethod = null;
                                AppSettings.deliveryZone = null;
                                AppSettings.deliveryNote = null;
                                AppSettings.deliveryDate = null;
                                AppSettings.deliveryTime = null;
                                AppSettings.cuisineName = null;
                                AppSettings.employeeAddress = null;
                                AppSettings.employeeId = null;
                                AppSettings.customOrderTypeName = null;
                                AppSettings.customOrderTypeId = null;
                                SharedPreferences sharedPreferencesContact = getSharedPreferences("Contact", MODE_PRIVATE);
                                Editor editorContact = sharedPreferencesContact.edit();
                                editorContact.clear();
                                editorContact.commit();

                                // Each helper's onUpgrade is called on its writable database, so
                                // the address, category and menu item tables all go through the
                                // same reset.
                                AddressDbHelper handler = new AddressDbHelper(MenuListsActivityOrder.this);
                                handler.onUpgrade(handler.getWritableDatabase(), 1, 2);

                                CategoryDbHelper handler2 = new CategoryDbHelper(MenuListsActivityOrder.this);
                                handler2.onUpgrade(handler2.getWritableDatabase(), 1, 2);

                                MenuItemRepository menuItemRepository = new MenuItemRepository(MenuListsActivityOrder.this);
                                menuItemRepository.onUpgrade(menuItemRepository.getWritableDatabase(), 1, 2);


                                Intent nextPage = new Intent(
                                        MenuListsActivityOrder.this,
                                        CustomApp_Home.class);
                                startActivity(nextPage);
                            }
                        });


// Set listener for the Cancel button
                alertDialogBuilder.setNegativeButton(
                        "No, continue here",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // Staying restores the previous location: locationId and the
                                // stored locationid, the location name, the order type and the
                                // custom order type are put back from OLDLOCATION.
                                dialog.dismiss();
                                locationId = oldLocationId;

                                SharedPreferences preferencesid = MenuListsActivityOrder.this.getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
                                SharedPreferences.Editor editid = preferencesid.edit();
                                editid.putString("locationid", locationId);
                                editid.commit();
                                editid.apply();

                                // The default preferences receive SEARCHCOUNT 1 and the old
                                // location name together with the restored id, so they match the
                                // location being kept.
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MenuListsActivityOrder.this);
                                Editor editor = sharedPreferences.edit();
                                editor.putInt("SEARCHCOUNT", 1);
                                editor.putString("LOCATIONNAME", oldLocationName);
                                editor.commit();
                                editor.apply();

                                SharedPreferences sharedPreferencesOrderType = MenuListsActivityOrder.this.getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                                Editor edit = sharedPreferencesOrderType.edit();
                                edit.putString("ORDERTYPE", oldOrderType);
                                edit.apply();


                                AppSettings.instance();
                                AppSettings.customOrderTypeName = oldcustomordertypename;
                                AppSettings.customOrderTypeId = oldcustomordertypeid;

                                // ThemeLocationId is updated to the restored id as well.
                                SharedPreferences shared = MenuListsActivityOrder.this.getSharedPreferences("ThemeLocationId", MODE_PRIVATE);
                                SharedPreferences.Editor ed = shared.edit();
                                ed.putString("KEY_LOCATIONID", locationId);
                                ed.commit();
                                ed.apply();

                                // The location table is reset with onUpgrade before the points
                                // request and the settings refresh run for the restored location.
                                LocationDbHelper db = new LocationDbHelper(MenuListsActivityOrder.this);
                                db.onUpgrade(db.getWritableDatabase(), 1, 2);

                                final String locationid = locationId;
                                // The HUD shown here is dismissed by later replies, through
                                // onError, handleAppPageDetails, the category handlers or the
                                // search handler.
                                AppController.showProgressHud(MenuListsActivityOrder.this);

                                try {

                                    JSONObject jsonObject = new JSONObject();

                                    jsonObject.put("LocationId", locationid);
                                    // The points reply goes to handleRestaurantPoints, which then
                                    // requests page details for the same location.
                                    new ServiceRequest()
                                            .send(
                                                    responseListener,
                                                    jsonObject,
                                                    "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY",
                                                    "GetRestaurantPointDetails");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // refreshLocationData reads locationId, so it has to run after the
                                // restore above in order to fetch settings for the kept location.
                                refreshLocationData();
                            }
                        });


                AlertDialog alert = alertDialogBuilder.create();

                // The dialog's views exist only after show(), so the sizes and fonts below have to
                // come after it.
                alert.show();

                TextView textView = (TextView) alert
                        .findViewById(android.R.id.message);

                // android.R.id.button1 is the dialog's positive button and button2 its negative
                // one. Both get the same size and typeface.
                Button nbutton = (Button) alert.findViewById(android.R.id.button1);
                Button pbutton = (Button) alert.findViewById(android.R.id.button2);

                nbutton.setTextSize((int) (MenuListsActivityOrder.this
                        .getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / MenuListsActivityOrder.this
                        .getResources().getDisplayMetrics().density));
                pbutton.setTextSize((int) (MenuListsActivityOrder.this
                        .getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / MenuListsActivityOrder.this
                        .getResources().getDisplayMetrics().density));
                textView.setTextSize((int) (MenuListsActivityOrder.this
                        .getResources()
                        .getDimension(R.dimen.alertdialog_message_text_size) / MenuListsActivityOrder.this
                        .getResources().getDisplayMetrics().density));


                // The lookup also updates the shared body typeface field, which the tab labels use
                // later.
                if (!fontStyle.equalsIgnoreCase("")) {

                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        bodyFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        bodyFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        bodyFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        bodyFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        bodyFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        bodyFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        bodyFontPath = "fonts/franklin gothic book.ttf";
                    }
                    typeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
                    textView.setTypeface(typeface);
                    nbutton.setTypeface(typeface);
                    pbutton.setTypeface(typeface);
                    customTitle.setTypeface(typeface);
                }
            } else {
                refreshLocationData();
            }
        } else {
            refreshLocationData();
        }
        // The keyboard search action runs a search when the box has text, hiding the tabs and the
        // pager first. It does not change searchMode; handleSearchResults sets that when results
        // arrive. Only IME_ACTION_SEARCH returns true, which leaves every other action to the
        // default handling.
        autoCompleteSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Handle search action here

                    if (TextLengthKt.textLength(autoCompleteSearch) == 0) {
                        ToastHelper.show(MenuListsActivityOrder.this, "Please Enter Item Name.", fontStyle);

                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(autoCompleteSearch.getWindowToken(), 0);
                        tabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        searchItemsByName();
                    }
                    handled = true;
                }
                return handled;
            }

        });


        // The suggestion adapter is built once with the locationId and appId as they are at this
        // point.
        autoCompleteSearch.setAdapter(new AutoCompleteAdapter(this,
                R.layout.autocomplete_list_item, locationId, appId));

        // The search button toggles. In search mode it restores the tabs, clears the box and shows
        // the search icon again; otherwise it enters search mode and searches. The empty-text
        // check runs first, so with an empty box a tap shows the toast in either mode.
        searchButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {


                if (TextLengthKt.textLength(autoCompleteSearch) == 0) {
                    ToastHelper.show(MenuListsActivityOrder.this, "Please Enter Item Name.", fontStyle);
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);


                    if (searchMode == 1) {
                        MenuListsActivityOrder.this.searchMode = 0;
                        tabLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        searchRecyclerView.setVisibility(View.GONE);
                        searchButton.setImageResource(R.drawable.search1);
                        autoCompleteSearch.setText("");

                    } else {
                        MenuListsActivityOrder.this.searchMode = 1;
                        tabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        searchItemsByName();
                    }
                }
            }
        });
    }

    /**
     * One listener serves every request from this activity, and the service name given with each
     * request selects its handler. Any exception a handler throws is printed and dropped, and
     * onError only dismisses the progress HUD.
     */
    public ResponseListener responseListener = new ResponseListener() {

        @Override
        public void onResponse(JSONObject response, String serviceType) {
            try {
                if (serviceType
                        .equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {

                    handlePickupSettings(response);
                } else if (serviceType
                        .equalsIgnoreCase("GeneralSettings")) {

                    handleGeneralSettings(response);
                } else if (serviceType
                        .equalsIgnoreCase("GetNewMenuCategoriesByLocationIdForImageUrls")) {

                    handleMenuCategories(response);
                } else if (serviceType
                        .equalsIgnoreCase("SearchByItemName")) {

                    handleSearchResults(response);
                } else if (serviceType
                        .equalsIgnoreCase("GetRestaurantPointDetails")) {

                    handleRestaurantPoints(response);
                } else if (serviceType
                        .equalsIgnoreCase("AppPageDetailsByAppId")) {

                    handleAppPageDetails(response);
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

    /**
     * Requests the app's page list for one location; the reply is routed to handleAppPageDetails.
     * JSON errors while building the body are printed and no request is sent.
     */
    public void requestAppPageDetails(String locationid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("LocationId", locationid);
            new ServiceRequest()
                    .send(
                            responseListener,
                            jsonObject,
                            "MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY",
                            "AppPageDetailsByAppId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleAppPageDetails(JSONObject response) {
        try {

            // Builds one map per page, splits the pages into navigation menu and home page groups,
            // orders each group, and saves both as JSON in the default preferences under LISTICONS
            // and LISTICONSNAVIGATIONMENU.
            ArrayList<HashMap<String, String>> homePageList = new ArrayList<>();

            JSONArray jSONArray = response.getJSONArray("appPageDetails");
            if (jSONArray.length() != 0) {
                JSONObject object = null;
                String loopPageName, loopPageIcon, loopPageType, loopPageId, loopPageContent, loopPageTypeName, loopHomePage, loopNavigationMenu, loopPagePosition, loopHomePageOrder;
                loopHomePageOrder = "";
                loopPagePosition = "";

                for (int i = 0; i < jSONArray.length(); i++) {
                    object = jSONArray.getJSONObject(i);

                    pageMap = new HashMap<>();
                    // Missing, null or empty fields become empty strings, except HomePage and
                    // NavigationMenu, which default to "false" so that the equalsIgnoreCase checks
                    // below never see null.
                    loopPageName = object.isNull("PageName")
                            || TextUtils.isEmpty(object
                            .getString("PageName")) ? ""
                            : object.getString("PageName");
                    // Without the key, the order of the previous page is kept
                    if (object.has("HomePagesOrder")) {
                        loopHomePageOrder = object.isNull("HomePagesOrder")
                                || TextUtils.isEmpty(object
                                .getString("HomePagesOrder")) ? ""
                                : object.getString("HomePagesOrder");
                    }
                    if (object.has("PageOrder")) {
                        loopPagePosition = object.isNull("PageOrder")
                                || TextUtils.isEmpty(object
                                .getString("PageOrder")) ? ""
                                : object.getString("PageOrder");
                    }

                    loopPageIcon = object.isNull("PageIconUrl")
                            || TextUtils.isEmpty(object
                            .getString("PageIconUrl")) ? "" : object
                            .getString("PageIconUrl");

                    loopPageType = object.isNull("PageType")
                            || TextUtils.isEmpty(object
                            .getString("PageType")) ? "" : object
                            .getString("PageType");
                    loopPageId = object.isNull("PageId")
                            || TextUtils.isEmpty(object.getString("PageId")) ? ""
                            : object.getString("PageId");
                    loopPageContent = object.isNull("PageContent")
                            || TextUtils.isEmpty(object
                            .getString("PageContent")) ? "" : object
                            .getString("PageContent");
                    loopPageTypeName = object.isNull("Type")
                            || TextUtils.isEmpty(object.getString("Type")) ? ""
                            : object.getString("Type");

                    loopHomePage = object.isNull("HomePage")
                            || TextUtils.isEmpty(object.getString("HomePage")) ? "false"
                            : object.getString("HomePage");
                    loopNavigationMenu = object.isNull("NavigationMenu")
                            || TextUtils.isEmpty(object
                            .getString("NavigationMenu")) ? "false" : object
                            .getString("NavigationMenu");

                    pageMap.put("PageName", loopPageName);
                    pageMap.put("PageIcon", loopPageIcon);
                    pageMap.put("PageType", loopPageType);
                    pageMap.put("PageId", loopPageId);
                    pageMap.put("PageContent", loopPageContent);
                    pageMap.put("Type", loopPageTypeName);
                    pageMap.put("HomePage", loopHomePage);
                    pageMap.put("NavigationMenu", loopNavigationMenu);
                    pageMap.put("PageOrder", loopPagePosition);
                    pageMap.put("HomePagesOrder", loopHomePageOrder);

                    homePageList.add(pageMap);

                    // Sets secondtime in a preferences file named from companyId. This write and
                    // the HUD dismissal repeat on every pass of the loop.
                    SharedPreferences sharedPreferences = getSharedPreferences(companyId
                            + "Sharedcount", MODE_PRIVATE);
                    Editor editor = sharedPreferences.edit();
                    editor.putInt("secondtime", 1);
                    editor.commit();
                    AppController.dismissProgressHud();
                }


                ArrayList<HashMap<String, String>> homePageListWithDsplayOrderState = new ArrayList<>();
                ArrayList<HashMap<String, String>> navigationMenuListWithDsplayOrderState = new ArrayList<>();
                ArrayList<HashMap<String, String>> homePageListWithoutDsplayOrderState = new ArrayList<>();
                ArrayList<HashMap<String, String>> navigationMenuListWithoutDsplayOrderState = new ArrayList<>();

                // A page can be in both groups. Within each group, pages with no order value are
                // kept apart from those that have one.
                for (int c = 0; c < homePageList.size(); c++) {
                    if ((homePageList.get(c).get("NavigationMenu"))
                            .equalsIgnoreCase("true")) {
                        if ((homePageList.get(c).get("PageOrder"))
                                .equalsIgnoreCase("")) {
                            navigationMenuListWithoutDsplayOrderState
                                    .add(homePageList.get(c));
                        } else {
                            navigationMenuListWithDsplayOrderState
                                    .add(homePageList.get(c));
                        }
                    }
                    if ((homePageList.get(c).get("HomePage"))
                            .equalsIgnoreCase("true")) {
                        if ((homePageList.get(c).get("HomePagesOrder"))
                                .equalsIgnoreCase("")) {
                            homePageListWithoutDsplayOrderState
                                    .add(homePageList.get(c));
                        } else {
                            homePageListWithDsplayOrderState
                                    .add(homePageList.get(c));
                        }
                    }
                }
                // Order values are compared as integers, so "10" sorts after "9". A non-numeric
                // value makes Integer.valueOf throw; the catch below prints it and neither list is
                // saved.
                Collections.sort(navigationMenuListWithDsplayOrderState,
                        new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                HashMap<String, String> x1 = (HashMap<String, String>) o1;
                                HashMap<String, String> x2 = (HashMap<String, String>) o2;
                                Integer xf = Integer
                                        .valueOf(x1.get("PageOrder"));
                                Integer yf = Integer.valueOf(x2.get("PageOrder"));
                                return xf.compareTo(yf);

                            }
                        });

                Collections.sort(homePageListWithDsplayOrderState,
                        new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                HashMap<String, String> x1 = (HashMap<String, String>) o1;
                                HashMap<String, String> x2 = (HashMap<String, String>) o2;
                                Integer xf = Integer.valueOf(x1
                                        .get("HomePagesOrder"));
                                Integer yf = Integer.valueOf(x2
                                        .get("HomePagesOrder"));
                                return xf.compareTo(yf);

                            }
                        });
                ArrayList<HashMap<String, String>> navigationMenuListWithDsplayOrderStateTotal = new ArrayList<>();
                ArrayList<HashMap<String, String>> homePageListWithDsplayOrderStateTotal = new ArrayList<>();

                // Unordered pages come first in arrival order, followed by the sorted ones. For
                // example, orders "3", "" and "1" end up as "", "1", "3".
                homePageListWithDsplayOrderStateTotal
                        .addAll(homePageListWithoutDsplayOrderState);
                homePageListWithDsplayOrderStateTotal
                        .addAll(homePageListWithDsplayOrderState);

                navigationMenuListWithDsplayOrderStateTotal
                        .addAll(navigationMenuListWithoutDsplayOrderState);
                navigationMenuListWithDsplayOrderStateTotal
                        .addAll(navigationMenuListWithDsplayOrderState);

                // Saving Values into Preferences
                Editor editor = PreferenceManager
                        .getDefaultSharedPreferences(MenuListsActivityOrder.this).edit();
                // Gson writes each list of maps as a JSON array of objects, which is what readers
                // of LISTICONS get back.
                Gson parser = new Gson();

                String json = parser.toJson(homePageListWithDsplayOrderStateTotal);

                String json1 = parser
                        .toJson(navigationMenuListWithDsplayOrderStateTotal);

                editor.putString("LISTICONS", json);
                editor.putString("LISTICONSNAVIGATIONMENU", json1);
                editor.commit();

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void handleGeneralSettings(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("GeneralsettingsList");
            SharedPreferences prefs;
            Editor edit;
            // An empty list stores both flags as "false".
            if (jsonArray.length() == 0) {

                corporateOrdering = "false";
                showMenuPrice = "false";
                prefs = getSharedPreferences(
                        "CorporateOrdering", MODE_PRIVATE);
                edit = prefs.edit();
                edit.clear();
                edit.commit();
                edit.putString(
                        "CorporateOrdering",
                        corporateOrdering);
                edit.putString(
                        "ShowMenuPrice",
                        showMenuPrice);

            } else {

                // With several rows, each one overwrites the two fields, so the values from the
                // last row are the ones stored.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json = jsonArray.getJSONObject(i);

                    // A null or empty CorporateOrder also resets showMenuPrice, but the
                    // ShowMenuprice check that follows sets it again from the same row.
                    if (json.isNull("CorporateOrder")) {

                        corporateOrdering = "false";
                        showMenuPrice = "false";
                    } else {
                        if (TextUtils.isEmpty(json
                                .getString("CorporateOrder"))) {
                            corporateOrdering = "false";
                            showMenuPrice = "false";
                        } else {
                            corporateOrdering = json
                                    .getString("CorporateOrder");
                        }

                    }

                    if (json.isNull("ShowMenuprice")) {
                        showMenuPrice = "false";
                    } else {
                        if (TextUtils
                                .isEmpty(json.getString("ShowMenuprice"))) {
                            showMenuPrice = "false";
                        } else {
                            showMenuPrice = json.getString("ShowMenuprice");
                        }
                    }
                }
                // Clearing and committing first leaves the file holding only these two keys. The
                // final commit after the if writes them in both branches.
                prefs = getSharedPreferences(
                        "CorporateOrdering", MODE_PRIVATE);
                edit = prefs.edit();
                edit.clear();
                edit.commit();
                edit.putString(
                        "CorporateOrdering",
                        corporateOrdering);
                edit.putString(
                        "ShowMenuPrice",
                        showMenuPrice);


            }
            edit.commit();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void handlePickupSettings(JSONObject response) {
        try {
            // Collects each order type row, with missing, null or empty fields turned into empty
            // strings, then derives the three availability flags from the rows before the tabs are
            // built.
            ArrayList<HashMap<String, String>> List = new ArrayList<>();
            JSONObject json;

            JSONArray jsonArray = response
                    .getJSONArray("PickUpAdvancedSettingsByLocationId");
            // With no rows all three flags are "false", which setupCategoryTabs shows as
            // browse-only unless custom order types exist.
            if (jsonArray.length() == 0) {
                deliveryAvailable = "false";
                pickupAvailable = "false";
                shippingAvailable = "false";
            } else {


                for (int i = 0; i < jsonArray.length(); i++) {
                    String CreatedDateTimestr;
                    String LastUpdatedDateTimestr;
                    String CustomOrderTypeName;
                    String DropDownOptions;
                    String Keyvalue;
                    String IndicationMethod;
                    String IsSettingsExist;
                    String LocationId;
                    String LocationLabel;
                    String OrderType;
                    String SpecificLocation;
                    String TextBoxInstructions;
                    String TextboxRangeFrom;
                    String TextboxRangeTo;
                    String UserId;

                    json = jsonArray.getJSONObject(i);

                    if (json.isNull("CreatedDateTimestr")
                            || TextUtils.isEmpty(json
                            .getString("CreatedDateTimestr"))) {
                        CreatedDateTimestr = "";
                    } else {
                        CreatedDateTimestr = json
                                .getString("CreatedDateTimestr");
                    }
                    if (json.isNull("LastUpdatedDateTimestr")
                            || TextUtils.isEmpty(json
                            .getString("LastUpdatedDateTimestr"))) {
                        LastUpdatedDateTimestr = "";
                    } else {
                        LastUpdatedDateTimestr = json
                                .getString("LastUpdatedDateTimestr");
                    }
                    if (json.isNull("CustomOrderTypeName")
                            || TextUtils.isEmpty(json
                            .getString("CustomOrderTypeName"))) {
                        CustomOrderTypeName = "";
                    } else {
                        CustomOrderTypeName = json
                                .getString("CustomOrderTypeName");
                    }
                    if (json.isNull("DropDownOptions")
                            || TextUtils.isEmpty(json
                            .getString("DropDownOptions"))) {
                        DropDownOptions = "";
                    } else {
                        DropDownOptions = json.getString("DropDownOptions");
                    }
                    if (json.isNull("")
                            || TextUtils.isEmpty(json.getString(""))) {
                        Keyvalue = "";
                    } else {
                        Keyvalue = json.getString("");
                    }
                    if (json.isNull("IndicationMethod")
                            || TextUtils.isEmpty(json
                            .getString("IndicationMethod"))) {
                        IndicationMethod = "";
                    } else {
                        IndicationMethod = json.getString("IndicationMethod");
                    }
                    if (json.isNull("IsSettingsExist")
                            || TextUtils.isEmpty(json
                            .getString("IsSettingsExist"))) {
                        IsSettingsExist = "";
                    } else {
                        IsSettingsExist = json.getString("IsSettingsExist");
                    }
                    if (json.isNull("LocationId")
                            || TextUtils.isEmpty(json.getString("LocationId"))) {
                        LocationId = "";
                    } else {
                        LocationId = json.getString("LocationId");
                    }
                    if (json.isNull("LocationLabel")
                            || TextUtils.isEmpty(json
                            .getString("LocationLabel"))) {
                        LocationLabel = "";
                    } else {
                        LocationLabel = json.getString("LocationLabel");
                    }
                    if (json.isNull("OrderType")
                            || TextUtils.isEmpty(json.getString("OrderType"))) {
                        OrderType = "";
                    } else {
                        OrderType = json.getString("OrderType");
                    }
                    if (json.isNull("SpecificLocation")
                            || TextUtils.isEmpty(json
                            .getString("SpecificLocation"))) {
                        SpecificLocation = "";
                    } else {
                        SpecificLocation = json.getString("SpecificLocation");
                    }
                    if (json.isNull("TextBoxInstructions")
                            || TextUtils.isEmpty(json
                            .getString("TextBoxInstructions"))) {
                        TextBoxInstructions = "";
                    } else {
                        TextBoxInstructions = json
                                .getString("TextBoxInstructions");
                    }
                    if (json.isNull("TextboxRangeFrom")
                            || TextUtils.isEmpty(json
                            .getString("TextboxRangeFrom"))) {
                        TextboxRangeFrom = "";
                    } else {
                        TextboxRangeFrom = json.getString("TextboxRangeFrom");
                    }
                    if (json.isNull("TextboxRangeTo")
                            || TextUtils.isEmpty(json
                            .getString("TextboxRangeTo"))) {
                        TextboxRangeTo = "";
                    } else {
                        TextboxRangeTo = json.getString("TextboxRangeTo");
                    }
                    if (json.isNull("UserId")
                            || TextUtils.isEmpty(json.getString("UserId"))) {
                        UserId = "";
                    } else {
                        UserId = json.getString("UserId");
                    }

                    HashMap<String, String> map = new HashMap<>();

                    map.put("CreatedDateTimestr", CreatedDateTimestr);
                    map.put("LastUpdatedDateTimestr", LastUpdatedDateTimestr);
                    map.put("CustomOrderTypeName", CustomOrderTypeName);
                    map.put("DropDownOptions", DropDownOptions);
                    map.put("", Keyvalue);
                    map.put("IndicationMethod", IndicationMethod);
                    map.put("IsSettingsExist", IsSettingsExist);
                    map.put("LocationId", LocationId);
                    map.put("LocationLabel", LocationLabel);
                    map.put("OrderType", OrderType);
                    map.put("SpecificLocation", SpecificLocation);
                    map.put("TextBoxInstructions", TextBoxInstructions);
                    map.put("TextboxRangeFrom", TextboxRangeFrom);
                    map.put("TextboxRangeTo", TextboxRangeTo);
                    map.put("UserId", UserId);

                    // adding HashList to ArrayList
                    List.add(map);
                }

                if (List.size() == 0) {
                    return;
                } else {
                    // Flags start at "false" and rows raise them: a CustomOrderTypeName of
                    // Delivery raises delivery, Shipping raises shipping, and any other name,
                    // including an empty one, raises pickup. Each row must also pass the same
                    // second check on its map entry, and a row that fails it raises nothing. For
                    // example, rows named Delivery and Curbside give delivery and pickup true and
                    // shipping false.
                    deliveryAvailable = "false";
                    pickupAvailable = "false";
                    shippingAvailable = "false";
                    for (int j = 0; j < List.size(); j++) {
                        if (List.get(j).get("CustomOrderTypeName")
                                .equalsIgnoreCase("Delivery")
                                && List.get(j).get("")
                                .equalsIgnoreCase(
                                        "")) {

                            deliveryAvailable = "true";
                        } else if (!List.get(j).get("CustomOrderTypeName")
                                .equalsIgnoreCase("Delivery")
                                && !List.get(j).get("CustomOrderTypeName")
                                .equalsIgnoreCase("Shipping")
                                && List.get(j).get("")
                                .equalsIgnoreCase(
                                        "")) {

                            pickupAvailable = "true";
                        } else if (List.get(j).get("CustomOrderTypeName")
                                .equalsIgnoreCase("Shipping")
                                && List.get(j).get("")
                                .equalsIgnoreCase(
                                        "")) {

                            shippingAvailable = "true";
                        }

                    }

                }
            }
            // Runs after both the empty and the non-empty replies, so the flags are set before the
            // status text is chosen. A JSON error skips it, and then no tabs are built from this
            // reply.
            setupCategoryTabs();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    public void handleRestaurantPoints(JSONObject json) {
        try {

            SharedPreferences prefs = getSharedPreferences("POINTSORMUNCHIES",
                    Context.MODE_PRIVATE);
            Editor edit;
            String pointsid;
            // POINTSORMUNCHIES is cleared first. POINTS is then set to "YES" only when the first
            // row's PointStatus reads "true" in any case, and to an empty string otherwise,
            // including when there are no rows or the key is absent.
            edit = prefs.edit();
            edit.clear();
            edit.commit();
            JSONArray jsonArray = json.getJSONArray("RestaurantPointList");
            if ((jsonArray != null)
                    && (jsonArray.length() != 0)) {
                // Only the first row is read. Calling toString lets both a JSON boolean true and
                // the string "true" count.
                JSONObject json2 = jsonArray.getJSONObject(0);
                if (!json2.has("PointStatus")) {
                    edit.putString("POINTS", "");

                    edit.commit();
                    if (!pointsEnabled) {
                        return;
                    }
                    pointsid = locationId;
                } else if (json2.get("PointStatus")
                        .toString()
                        .equalsIgnoreCase("true")) {
                    edit.putString("POINTS", "YES");
                    edit.commit();
                    if (!pointsEnabled) {
                        return;
                    }
                    pointsid = locationId;
                } else {
                    edit.putString("POINTS", "");

                    edit.commit();

                    if (!pointsEnabled) {
                        return;
                    } else {
                        pointsid = locationId;
                    }

                }
            } else {

                edit.putString("POINTS", "");
                edit.commit();
                if (!pointsEnabled) {
                    return;
                }
                pointsid = locationId;


            }
            // Every branch that passes the pointsEnabled check ends here with the current
            // locationId, so the page details request follows each points reply.
            requestAppPageDetails(pointsid);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * Searches items by the text in the search box for the current app and location. The reply is
     * routed to handleSearchResults, which shows the results list or a not-found dialog.
     */
    public void searchItemsByName() {
        try {

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("LocationId", locationId);

            jsonObject.put("Name", autoCompleteSearch.getText().toString());
            jsonObject.put("GetAction", "SearchByOnlyItem");


            new ServiceRequest()
                    .send(
                            responseListener,
                            jsonObject,
                            "MobileAppService.svc/json/SearchByItemName?APIKEY=YOUR_API_KEY",
                            "SearchByItemName");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleSearchResults(JSONObject response) {
        try {
            HashMap<String, String> map;
            ArrayList<HashMap<String, String>> list = new ArrayList<>();


            JSONArray jSONArray = response.getJSONArray("restuarantMenuList");
            // No matches: a blocking dialog repeats the search text, and its button returns to the
            // tabs, clears the box and resets searchMode to 0.
            if (jSONArray.length() == 0) {
                AppController.dismissProgressHud();
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuListsActivityOrder.this);
                alertDialogBuilder.setMessage("Not found any " + autoCompleteSearch.getText().toString() + " item.");
                alertDialogBuilder.setPositiveButton("",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                MenuListsActivityOrder.this.searchMode = 0;
                                tabLayout.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.VISIBLE);
                                searchRecyclerView.setVisibility(View.GONE);
                                searchButton.setImageResource(R.drawable.search1);
                                autoCompleteSearch.setText("");
                            }
                        });
                alertDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                nbutton.setTextSize((int) (MenuListsActivityOrder.this.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / MenuListsActivityOrder.this.getResources().getDisplayMetrics().density));
                pbutton.setTextSize((int) (MenuListsActivityOrder.this.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / MenuListsActivityOrder.this.getResources().getDisplayMetrics().density));
                textView.setTextSize((int) (MenuListsActivityOrder.this.getResources().getDimension(R.dimen.alertdialog_message_text_size) / MenuListsActivityOrder.this.getResources().getDisplayMetrics().density));
                String fontStylePath = null;
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontStylePath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        fontStylePath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        fontStylePath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontStylePath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontStylePath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        fontStylePath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        fontStylePath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontStylePath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface typeFace = fontStylePath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontStylePath);
                    nbutton.setTypeface(typeFace);
                    pbutton.setTypeface(typeFace);
                    textView.setTypeface(typeFace);
                }

            } else {
                // searchMode is set to 1 before the rows are read, so the branch after the loop
                // shows the results list.
                searchMode = 1;
                for (int i = 0; i < jSONArray.length(); i++) {

                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    map = new HashMap<>();

                    // Most fields are read with getString and throw on a missing key, which ends
                    // the method in the catch with no list shown. Only Description, ImageUrl and
                    // ThumbnailURL accept null or empty values.
                    map.put("", jSONObject.getString(""));
                    map.put("Active", jSONObject.getString("Active"));
                    map.put("CategoryId", jSONObject.getString("CategoryId"));
                    map.put("Catering", jSONObject.getString("Catering"));
                    if (jSONObject.isNull("Description")
                            || TextUtils.isEmpty(jSONObject
                            .getString("Description"))) {
                        map.put("Description", "");
                    } else {
                        map.put("Description", jSONObject.getString("Description"));
                    }
                    if (jSONObject.isNull("ImageUrl")
                            || TextUtils.isEmpty(jSONObject
                            .getString("ImageUrl"))) {
                        map.put("ImageUrl", "");
                    } else {
                        map.put("ImageUrl", jSONObject.getString("ImageUrl"));
                    }
                    if (jSONObject.isNull("ThumbnailURL")
                            || TextUtils.isEmpty(jSONObject
                            .getString("ThumbnailURL"))) {
                        map.put("ThumbnailURL", "");
                    } else {
                        map.put("ThumbnailURL", jSONObject.getString("ThumbnailURL"));
                    }
                    map.put("EntityType", jSONObject.getString("EntityType"));
                    map.put("GlutenFreeItem", jSONObject.getString("GlutenFreeItem"));
                    map.put("", jSONObject.getString(""));
                    map.put("Name", jSONObject.getString("Name").trim());
                    map.put("Ordering", jSONObject.getString("Ordering"));
                    map.put("PickUp", jSONObject.getString("PickUp"));
                    map.put("PopularItem", jSONObject.getString("PopularItem"));
                    map.put("RawItem", jSONObject.getString("RawItem"));
                    map.put("SpicyItem", jSONObject.getString("SpicyItem"));
                    map.put("Vegetarian", jSONObject.getString("Vegetarian"));
                    map.put("ViewOnly", jSONObject.getString("ViewOnly"));
                    map.put("Price", jSONObject.getString("Price"));

                    list.add(map);
                }
                if (searchMode == 0) {
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.GONE);
                    searchButton.setImageResource(R.drawable.search1);
                    searchMode = 0;
                } else {
                    searchMode = 1;
                    // The search icon becomes a cross, which tells the user that the next tap
                    // closes the results.
                    searchButton.setImageResource(R.drawable.cross_mark1);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    // The top margin is the banner's measured height plus twice the item image
                    // margin. For example, a 16 px margin at density 2 gives 8, doubled to 16 dp,
                    // which is 32 px.
                    CoordinatorLayout.LayoutParams lparams = new CoordinatorLayout.LayoutParams(searchRecyclerView.getLayoutParams());
                    int iDysn = (int) (getResources()
                            .getDimension(R.dimen.menu_activity_order_item_image_margin) / getResources().getDisplayMetrics().density);
                    int mdp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            iDysn * 2, getResources().getDisplayMetrics());
                    lparams.setMargins(0, statusText.getMeasuredHeight() + mdp, 0, 0);
                    searchRecyclerView.setLayoutParams(lparams);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MenuListsActivityOrder.this, RecyclerView.VERTICAL, false);
                    searchRecyclerView.setLayoutManager(linearLayoutManager);
                    // Each search replaces the adapter with one built over the new result maps,
                    // and the list scrolls vertically.
                    AddressForm menuAdapter = new AddressForm(MenuListsActivityOrder.this, list);
                    searchRecyclerView.setAdapter(menuAdapter);
                }

                AppController.dismissProgressHud();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }



    /**
     * Pages are read from the static menuCategories at call time. Both category paths therefore
     * set a new adapter after refilling that list, so that page count and titles match it.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        ArrayList<HashMap<String, String>> CategoryList;
        ArrayList<String> CategoryIdList;

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
            CategoryList = new ArrayList<>();
            CategoryIdList = new ArrayList<>();

        }

        @Override
        public Fragment getItem(int position) {

            String someTitle = MenuListsActivityOrder.menuCategories.get(position)
                    .get("Name");
            String someId = MenuListsActivityOrder.menuCategories.get(position).get(
                    "");
            HashMap<String, String> hashMap = MenuListsActivityOrder.menuCategories
                    .get(position);

            // Each page is an OrderTypeItemsFragment. Its arguments carry the position, the
            // category name, the category's key value and the whole category map; HashMap is
            // Serializable, which putSerializable requires.
            Fragment fragment = new OrderTypeItemsFragment();
            Bundle args = new Bundle();
            args.putInt("someInt", position);
            args.putString("someTitle", someTitle);
            args.putString("someId", someId);
            args.putSerializable("Categorylist", hashMap);
            fragment.setArguments(args);
            return fragment;

        }

        @Override
        public int getCount() {
            // The page count follows the list size, so an empty list gives a pager with no pages.
            return MenuListsActivityOrder.menuCategories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return MenuListsActivityOrder.menuCategories.get(position)
                    .get("Name");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 399 carries a CategoryId. The pager jumps to the last category
        // that matches it, or to the first page when none does.
        if (requestCode == 399) {
            if (resultCode == Activity.RESULT_OK) {
                String categoryId = data.getStringExtra("CategoryId");
                if (categoryId != null) {
                    int id = 0;
                    for (int j = 0; j < menuCategories.size(); j++) {
                        if (categoryId.equalsIgnoreCase(MenuListsActivityOrder.menuCategories.get(j).get(""))) {
                            id = j;
                        }
                    }
                    viewPager.setCurrentItem(id, false);
                }
            }
        }

    }

    public final void refreshLocationData() {
        final String location_id = locationId;
        try {

            // Reads the saved location list, stored as JSON under LIST in the default preferences.
            // It keeps entries whose LocationId equals the current one and is not "0", and takes
            // customOrderTypes from the last kept entry; with no match, customOrderTypes keeps its
            // previous value.
            matchingLocations.clear();
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(MenuListsActivityOrder.this);
            Gson parser = new Gson();
            String json = sharedPreferences.getString("LIST", null);
            Type type = new MenuListsActivityOrderListType(MenuListsActivityOrder.this).getType();
            // With no saved LIST, Gson returns null and the size call throws. The catch prints the
            // error, and the two requests below still run.
            ArrayList<HashMap<String, String>> Selectedlist = (ArrayList<HashMap<String, String>>) parser.fromJson(json, type);
            for (int LocationList = 0; LocationList < Selectedlist.size(); LocationList++) {

                if (!Selectedlist.get(LocationList).get("LocationId")
                        .equalsIgnoreCase("0") &&
                        Selectedlist.get(LocationList).get("LocationId")
                                .equalsIgnoreCase(location_id))
                    matchingLocations.add(Selectedlist
                            .get(LocationList));

            }

            // With one match this reads that entry; with several, the loop leaves the value from
            // the last one.
            if (matchingLocations.size() == 1) {
                customOrderTypes = matchingLocations.get(0).get("CustomOrderTypes");
            } else {
                for (int i = 0; i < matchingLocations.size(); i++) {
                    customOrderTypes = matchingLocations.get(i).get("CustomOrderTypes");
                }

            }

        } catch (Exception e) {
            e.printStackTrace();  // To print error
        }
        try {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put("Action", "GetAllOrderTypes");
            jsonObject.put("LocationId", location_id);
            // The pickup settings reply goes to handlePickupSettings, which sets the availability
            // flags and then builds the tabs.
            new ServiceRequest()
                    .send(
                            responseListener,
                            jsonObject,
                            "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                            "GetAdvancedPickupSettingsByLocationId");

        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            // The general settings request puts the location in the URL query rather than in a
            // JSON body, and its reply goes to handleGeneralSettings.
            final String Url = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY"
                    + "&LocationId=" + locationId;
            new GeneralSettingsRequest()
                    .send(
                            responseListener,
                            Url,
                            "GeneralSettings");

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts the cart badge each time the screen comes back, using the same sum as onCreate,
        // so items added on other screens appear in the count.
        int priceCount = 0;

        SharedPreferences sharedPreferencesOrderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
        String SharedOrderType = sharedPreferencesOrderType.getString("ORDERTYPE", null);
        if (!TextUtils.isEmpty(SharedOrderType)) {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                priceCount += Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                priceCount += Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        }
        cartSizeText.setText(String.valueOf(priceCount));


    }

    @Override
    public void onStart() {
        super.onStart();
       // Enables again the cart and checkout controls that were disabled when SubmitOrder was
       // started, and sets AddressForm.deliveryAllowed back to true.
       cartImage.setEnabled(true);
        checkOutButton.setEnabled(true);
        AddressForm.deliveryAllowed = true;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // Back opens CustomApp_Home as a new activity. The superclass is not called, so this
        // activity is not finished here.
        Intent nextPage = new Intent(MenuListsActivityOrder.this,
                CustomApp_Home.class);
        startActivity(nextPage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to the superclass and reported as handled. Every other key returns false
        // without the superclass call.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }
}
