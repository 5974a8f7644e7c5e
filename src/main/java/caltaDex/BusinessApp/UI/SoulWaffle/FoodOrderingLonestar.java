/*
 * Shows one location's food menu as an expandable list of categories and keeps a cart badge in
 * step with the static lists of MenuDataStore. From here the user goes on to SubmitOrder or back
 * to CustomApp_Home. onCreate takes identity values from the intent on a fresh start or from the
 * saved bundle after recreation, then styling from the PageStyles and Homesettings preferences. It
 * then either asks whether to drop a cart filled at another location or calls
 * loadLocationSettings, which sends the pickup-settings and GeneralSettings requests.
 * responseListener routes each reply by method name, and parsePickupSettings ends in
 * refreshMenuUi, which draws categories from the local table or fetches them through
 * handleMenuCategories. When appId equals YOUR_SECTIONED_MENU_APP_ID, the full list sits in
 * allCategories and listPosition picks the one category copied into visibleCategories.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.CategoryExpandableAdapter;
import app.menu.DialogStyler;
import app.menu.DismissClickListener2;
import app.menu.FoodMenuAdapter2;
import app.menu.MenuDataStore;
import app.menu2.MenuItemAdapter;
import app.menu.StatusBarColorizer;
import app.drawable.AppUtils;

import app.database.AddressDbHelper;
import app.database.CategoryDbHelper;
import app.database.CategoryEntry;
import app.database.LocationDbHelper;
import app.database.MenuItemRepository;

import app.mapui.LoadingDialog;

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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps all screen state in public fields that the anonymous listeners and network callbacks read
 * and write directly. A value changed in one handler, such as locationId or listPosition, is the
 * value the next request or adapter rebuild uses. The adapter construction, the saved-category
 * lookup and the expand and collapse listeners are repeated in several places (the back icon,
 * onBackPressed, the order button, refreshMenuUi and handleMenuCategories). A change to one copy
 * has to be made in all of them to keep the screens consistent.
 */
public class FoodOrderingLonestar extends Activity {

    public Typeface typeface;
    public ExpandableListView categoryListView;
    public CategoryExpandableAdapter categoryAdapter;

    /**
     * Index of the category group last recorded as expanded, or -1 when none is recorded. Because
     * the field is static, it outlives this instance and is shared by every instance of the
     * activity, so a new instance can start with the index an earlier one left. The expand
     * listeners collapse this group before recording the new one. That is what keeps at most one
     * group open when the user expands groups by hand.
     */
    public static int selectedGroupIndex = -1;
    public Context context;

    /**
     * Replaced with a new MenuDataStore in onCreate, onResume and onSaveInstanceState. The cart
     * contents are read and written through MenuDataStore's static lists, such as prices and
     * descriptions, never through this instance, so the replacement does not empty the cart.
     */
    public MenuDataStore cartStore;

    /**
     * Identity values come from the intent on a fresh start or from the saved bundle after
     * recreation. onCreate then overwrites appName, appId and companyId from the Homesettings
     * preferences, so the stored preference values are the ones used in requests and forwarded in
     * intents.
     */
    public String companyId;
    public String appId;
    public String backgroundColor;
    public String themeStyle;
    public String appName;
    public String userId;
    public String firstName;
    public String lastName;
    public String userEmail;
    public String addressId;
    public String logo;

    // RESTAURANT DETAILS//
    public String restaurantName;
    /**
     * Filled in openHomePage from the RestaurantName&Icon preferences. Each value keeps its
     * current content when its key is missing. The values are only passed on as extras to
     * CustomApp_Home.
     */
    public String restaurantImageText;
    public String restaurantLine1;
    public String restaurantCityZip;
    public String restaurantMiles;
    public String restaurantOpenClose;

    /**
     * Replaced in onCreate by PageStylesBodyTextColor from PageStyles, so the intent value is used
     * only until that point. It is then handed to every adapter and onward intent.
     */
    public String foreColour;
    // STYLING//
    public String companyName;

    /**
     * Size and weight values come only from the intent and are forwarded unchanged to SubmitOrder
     * and CustomApp_Home. fontStyle is overwritten in onCreate by the PageStyles body font name,
     * which the font-name chains turn into an asset path.
     */
    public String fontSize, fontStyle, fontWeight;

    /**
     * buttonTextColor and buttonFontStyle are replaced from PageStyles in onCreate.
     * buttonTextColor sets the order button's text colour whenever it is non-empty, both at start
     * and after each press.
     */
    public String buttonFontSize, buttonTextColor, buttonFontStyle, buttonFontWeight;

    /**
     * headerTextColor and headerFontStyle are replaced from PageStyles in onCreate. They style the
     * title bar text, the cart count and the icons only when PageStylesShowTitle is true.
     */
    public String headerFontSize, headerTextColor, headerFontStyle, headerFontWeight;
    /**
     * Second colour passed with tabColor to AppUtils.buildGradientBackground, used only while the
     * order button is held down.
     */
    public String buttonHighlightColor;
    /**
     * Opacity kept as text from PageStyles. When non-empty it is parsed with Float.parseFloat and
     * applied as a fixed alpha, so text that is not a number throws NumberFormatException in
     * onCreate or in the touch handler.
     */
    public String buttonOpacity;
    /**
     * Passed with tabColor to AppUtils.buildButtonBackground to draw the order button at rest,
     * both at start and after each press ends.
     */
    public String buttonShadowColor;

    /**
     * Asset paths chosen by the font-name chains. Each stays null for a name outside the eight
     * listed, and the code using it then falls back to Typeface.DEFAULT. headerFontPath is never
     * reset, so in refreshMenuUi an unlisted name keeps whatever path an earlier call set.
     */
    public String headerFontPath;
    public String dialogFontPath;
    public String bodyFontPath;

    /**
     * locationId comes from the locationid entry of the RestaurantName&Icon preferences in
     * onCreate and decides which location every request is made for. reorder and cartSizeValue are
     * also saved across recreation. The other values are only forwarded as extras.
     */
    public String locationId, logoVisible, titleVisible, reorder, cartSizeValue;
    /**
     * Button colour from PageStylesButtonColor. When it is empty the order button keeps its layout
     * styling, because onCreate restyles it only for a non-empty value.
     */
    public String tabColor;
    /**
     * Comes from the PageName extra on a fresh start and is passed to each adapter and onward
     * intent. It is not written to or read from the saved bundle.
     */
    public String pageName;
    public String employeeName;
    public String employeeEmailId;
    public String employeeUserId;
    public String employeeAddressId;
    /**
     * Read from the intent or the saved bundle and forwarded to SubmitOrder. Each category row
     * also carries its own ViewOnly value, stored from the server reply in handleMenuCategories.
     */
    public String viewOnly;

    /**
     * In sectioned mode, the index into allCategories of the one category shown. A launch with
     * ListPosition -1 makes refreshMenuUi and handleMenuCategories set it to 0 while leaving every
     * category in visibleCategories, so that instance shows the whole menu at once.
     */
    public int listPosition = 0;

    //Corporate ordering and show/hide price
    public String corporateOrdering, showMenuPrice;

    /**
     * The three flags hold the text true or false, or are null until parsePickupSettings has run.
     * parsePickupSettings assigns all three together, so once pickupEnabled and shippingEnabled
     * are non-null deliveryEnabled is too; refreshMenuUi relies on this when it null-checks only
     * the first two. customOrderTypes is taken from the stored location list in
     * loadLocationSettings.
     */
    public String pickupEnabled, shippingEnabled, deliveryEnabled, customOrderTypes;
    /**
     * Entries of the stored LIST preference whose LocationId matches the requested location. It is
     * cleared at the start of each loadLocationSettings call, so matches from an earlier location
     * never remain.
     */
    public ArrayList<HashMap<String, String>> locationList = new ArrayList<HashMap<String, String>>();
    /**
     * Reassigned for every page row in parsePageDetails. After parsing it refers to the map of the
     * last row.
     */
    public HashMap<String, String> pageDetailsMap;

    /**
     * While true, every outcome of parseRestaurantPoints that reads the point array is followed by
     * a page-details request. It starts true and nothing in this class sets it to false.
     */
    public boolean refreshPoints = true;

    /**
     * allCategories holds the full category list, indexed by listPosition, and is filled only in
     * sectioned mode. visibleCategories is the list handed to CategoryExpandableAdapter and
     * searched by onActivityResult and the saved-category lookup. Loading categories appends to
     * these lists rather than replacing them.
     */
    public ArrayList<HashMap<String, String>> allCategories = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> visibleCategories = new ArrayList<HashMap<String, String>>();

    /**
     * On pressing order button subcategories are loaded one by one
     **/

    public Button orderButton;
    /**
     * Cart icon that opens SubmitOrder. It disables itself on each tap and is enabled again on the
     * paths that stay on this screen and in onStart.
     */
    public ImageView cartImage;
    /**
     * cartSizeText shows the item total computed in onResume. clickText is the banner under the
     * title, which refreshMenuUi sets to either the browse-only notice or Select Category.
     */
    public TextView cartSizeText, clickText;
    public ImageView backImage;
    public TextView headerText;

    public LinearLayout titleLayout;

    /**
     * Routes each network reply to its parser by comparing methodName, ignoring case, with the
     * name given as the last argument when the request was sent; a new request needs a matching
     * branch here. A reply under any other name is ignored. An exception thrown out of a parser is
     * printed and goes no further.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject jsonObject, String methodName) {
            try {

                if (methodName.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    parsePickupSettings(jsonObject);
                } else if (methodName.equalsIgnoreCase("GeneralSettings")) {
                    parseGeneralSettings(jsonObject);
                } else if (methodName.equalsIgnoreCase("GetNewMenuCategories")) {
                    handleMenuCategories(jsonObject);
                } else if (methodName.equalsIgnoreCase("GetRestaurantPointDetails")) {
                    parseRestaurantPoints(jsonObject);
                } else if (methodName.equalsIgnoreCase("AppPageDetailsByAppId")) {
                    parsePageDetails(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // Dismisses the progress HUD shown for every request; on success parsers such as
            // handleMenuCategories and parsePageDetails dismiss it.
            AppController.dismissProgressHud();
        }

    };


    /**
     * On Orientation change it stores the data
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // A fresh store instance; the values saved below come from MenuDataStore's static lists,
        // not from this object.
        cartStore = new MenuDataStore();
        // Clearing first removes anything already in the bundle before this activity's values are
        // added. super then adds the view state afterwards.
        outState.clear();
        AppSettings.instance();
        outState.putString("CompanyName", companyName);
        outState.putString("AppName", appName);
        outState.putString("UserId", userId);
        outState.putString("FirstName", firstName);
        outState.putString("LastName", lastName);
        outState.putString("ViewOnly", viewOnly);
        outState.putString("UserEmail", userEmail);
        outState.putString("AddressId", addressId);
        outState.putString("EMPLOYEEUSERID", employeeUserId);
        outState.putString("EMPLOYEEMAILID", employeeEmailId);
        outState.putString("EMPLOYEENAME", employeeName);
        outState.putString("EMPLOYEEADDRID", employeeAddressId);
        outState.putString("Logo", logo);
        outState.putString("REORDER", reorder);
        outState.putString("Cartsizevalue", cartSizeValue);
        // Each key is paired with one static list, and onCreate reads the same key back into the
        // same list. A key and its list therefore have to be changed in both methods together, or
        // restored carts will land in the wrong list.
        outState.putSerializable("StartTime", MenuDataStore.tags);
        outState.putSerializable("EndTime", MenuDataStore.notes);
        outState.putSerializable("itemprice", MenuDataStore.titles);
        outState.putSerializable("itemName", MenuDataStore.prices);
        outState.putSerializable("itempid", MenuDataStore.codes);
        outState.putSerializable("quantity", MenuDataStore.descriptions);
        outState.putSerializable("itemdesc", MenuDataStore.brands);
        outState.putSerializable("imagetext", MenuDataStore.sizes);
        outState.putSerializable("Oprice", MenuDataStore.urls);
        outState.putSerializable("timePeriodId", MenuDataStore.remarks);
        outState.putSerializable("instruction", MenuDataStore.rows);
        outState.putSerializable("item_details", MenuDataStore.groups);
        outState.putSerializable("item_choices_details", MenuDataStore.itemLists);
        // Called last so the framework adds the view hierarchy state to the bundle after the
        // manual clear, not before it.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Integer.toString(Build.VERSION.SDK_INT);
        setContentView(R.layout.foodorder_activity_main);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        headerText = (TextView) findViewById(R.id.Header);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null bundle means a fresh start, so values come from the launching intent. Otherwise
        // the activity is being recreated, and the values and the cart lists come from what
        // onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            pageName = intent.getStringExtra("PageName");
            companyName = intent.getStringExtra("CompanyName");
            appName = intent.getStringExtra("AppName");
            userId = intent.getStringExtra("UserId");
            firstName = intent.getStringExtra("FirstName");
            lastName = intent.getStringExtra("LastName");
            userEmail = intent.getStringExtra("UserEmail");
            addressId = intent.getStringExtra("AddressId");
            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeEmailId = intent.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeAddressId = intent.getStringExtra("EMPLOYEEADDRID");
            companyId = intent.getStringExtra("KEY_COMPANYID");
            logo = intent.getStringExtra("Logo");
            appId = intent.getStringExtra("AppId");
            backgroundColor = intent.getStringExtra("bgColor");
            foreColour = intent.getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");
            fontSize = intent.getStringExtra("FontSize");
            fontStyle = intent.getStringExtra("FontStyle");
            fontWeight = intent.getStringExtra("FontWeight");
            buttonFontSize = intent.getStringExtra("ButtonFontSize");
            buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
            buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
            headerFontSize = intent.getStringExtra("HeaderFontSize");
            headerFontStyle = intent.getStringExtra("HeaderFontStyle");
            headerFontWeight = intent.getStringExtra("HeaderFontWeight");
            locationId = intent.getStringExtra("LocationId");
            logoVisible = intent.getStringExtra("LogoVisible");
            titleVisible = intent.getStringExtra("TitleVisible");
            reorder = intent.getStringExtra("REORDER");
            cartSizeValue = intent.getStringExtra("Cartsizevalue");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            tabColor = intent.getStringExtra("TabColor");
            intent.getStringExtra("PageId");

            AppSettings.instance();
            viewOnly = intent.getStringExtra("ViewOnly");

            // Defaults to 0, the first category. The relaunch from the back handlers passes -1 to
            // show all categories.
            listPosition = intent.getIntExtra("ListPosition", 0);

        } else {

            // Only identity values and cart state are restored here. Style and app values are read
            // from PageStyles and Homesettings right after this branch on every start, so they are
            // not needed from the bundle.
            companyName = savedInstanceState.getString("CompanyName");
            appName = savedInstanceState.getString("AppName");
            userId = savedInstanceState.getString("UserId");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            employeeEmailId = savedInstanceState.getString("EMPLOYEEMAILID");
            employeeName = savedInstanceState.getString("EMPLOYEENAME");
            employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");
            logo = savedInstanceState.getString("Logo");

            AppSettings.instance();
            viewOnly = savedInstanceState.getString("ViewOnly");
            cartSizeValue = savedInstanceState.getString("Cartsizevalue");
            reorder = savedInstanceState.getString("REORDER");

            // Rows are written back by index with MenuDataStore.setRowAt. onSaveInstanceState
            // always stores this key, so the list is present whenever this branch runs on a bundle
            // that method wrote.
            ArrayList<HashMap<String, String>> des = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");
            for (int i = 0; i < des.size(); i++) {
                MenuDataStore.setRowAt(i, des.get(i));
            }
            // The static lists outlive the activity when the process survives, so they are
            // refilled only when prices is empty. Refilling them while they still hold the cart
            // would append every entry a second time; for example, a surviving cart of two items
            // would grow to four.
            if (MenuDataStore.prices.isEmpty()) {

                ArrayList<String> StartTime = (ArrayList<String>) savedInstanceState.getSerializable("StartTime");
                MenuDataStore.tags.addAll(StartTime);
                ArrayList<String> EndTime = (ArrayList<String>) savedInstanceState.getSerializable("EndTime");
                MenuDataStore.notes.addAll(EndTime);
                ArrayList<String> itemtitle = (ArrayList<String>) savedInstanceState.getSerializable("itemprice");
                MenuDataStore.titles.addAll(itemtitle);
                ArrayList<String> itemplace = (ArrayList<String>) savedInstanceState.getSerializable("itemName");
                MenuDataStore.prices.addAll(itemplace);
                ArrayList<String> itemcount = (ArrayList<String>) savedInstanceState.getSerializable("itempid");
                MenuDataStore.codes.addAll(itemcount);
                ArrayList<String> itemquantity1 = (ArrayList<String>) savedInstanceState.getSerializable("quantity");
                MenuDataStore.descriptions.addAll(itemquantity1);
                ArrayList<String> itemdesc = (ArrayList<String>) savedInstanceState.getSerializable("itemdesc");
                MenuDataStore.brands.addAll(itemdesc);
                ArrayList<String> itemcity = (ArrayList<String>) savedInstanceState.getSerializable("imagetext");
                MenuDataStore.sizes.addAll(itemcity);
                ArrayList<String> itemstate = (ArrayList<String>) savedInstanceState.getSerializable("Oprice");
                MenuDataStore.urls.addAll(itemstate);

                ArrayList<String> timePeriodId = (ArrayList<String>) savedInstanceState.getSerializable("timePeriodId");
                MenuDataStore.remarks.addAll(timePeriodId);
                ArrayList<HashMap<String, ArrayList<String>>> group = (ArrayList<HashMap<String, ArrayList<String>>>) savedInstanceState.getSerializable("item_details");
                // Raw casts let the deserialized lists be added to the static lists whatever
                // element types those declare. A mismatch would show only later, as a
                // ClassCastException where the elements are read.
                MenuDataStore.groups.addAll((ArrayList) group);
                ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> childs = (ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>) savedInstanceState.getSerializable("item_choices_details");
                MenuDataStore.itemLists.addAll((ArrayList) childs);
            }

        }
        // Style values from PageStyles replace those from the intent or bundle on every start.
        // Each defaults to the empty string, and the code below tests for empty with
        // equalsIgnoreCase(""), so these fields are never null after this block.
        SharedPreferences pagestyles = getSharedPreferences("PageStyles", MODE_PRIVATE);
        backgroundColor = pagestyles.getString("PageStylesBackgroundColor", "");
        fontStyle = pagestyles.getString("PageStylesBodyFont", "");
        foreColour = pagestyles.getString("PageStylesBodyTextColor", "");
        tabColor = pagestyles.getString("PageStylesButtonColor", "");
        buttonHighlightColor = pagestyles.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = pagestyles.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = pagestyles.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = pagestyles.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = pagestyles.getString("PageStylesButtonTextFont", "");
        String showTitle = pagestyles.getString("PageStylesShowTitle", "");
        headerTextColor = pagestyles.getString("PageStylesTextColor", "");
        String titleBarColor = pagestyles.getString("PageStylesTitleBarColor", "");
        headerFontStyle = pagestyles.getString("PageStylesTitleBarFont", "");

        // These preference values overwrite the intent or bundle values, so requests and onward
        // intents use the app id, company id and name stored in Homesettings.
        SharedPreferences shared = getSharedPreferences("Homesettings", MODE_PRIVATE);
        shared.getString("IconsEnable", "");
        themeStyle = shared.getString("ThemeStyle", "");
        appName = shared.getString("AppName", "");
        appId = shared.getString("AppId", "");
        companyId = shared.getString("CompanyId", "");

        SharedPreferences locationID = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
        // locationId always comes from this preference, and is empty when none was saved. Any
        // LocationId extra given in the intent is replaced here.
        locationId = locationID.getString("locationid", "");

        clickText = (TextView) findViewById(R.id.click);
        AppSettings.instance();
        categoryListView = (ExpandableListView) findViewById(R.id.listview1);
        LinearLayout image = (LinearLayout) findViewById(R.id.BgImageLayout);

        image.setBackgroundColor(Color.WHITE);
        locationId = locationID.getString("locationid", locationId);

        orderButton = (Button) findViewById(R.id.orderbtn);

        /** Cart Details **/
        cartImage = (ImageView) findViewById(R.id.cartimage);
        cartSizeText = (TextView) findViewById(R.id.cartsize);
        cartSizeText.setTextColor(Color.WHITE);

        cartStore = new MenuDataStore();

        titleLayout = (LinearLayout) findViewById(R.id.title);

        backImage = (ImageView) findViewById(R.id.tbackbtn);
        // The header text is the fixed word Order when PageStylesCommonSettings is true. Otherwise
        // it is the stored page name, which is empty when none was stored.
        String headername = pagestyles.getString("PageStylesPageName", "");
        String storecommon = pagestyles.getString("PageStylesCommonSettings", "");

        if (storecommon.equalsIgnoreCase("true")) {
            headerText.setText("Order");
        } else {
            headerText.setText(headername);
        }

        // With the title shown, the title bar, banner and status bar follow
        // PageStylesTitleBarColor and the text follows headerTextColor. With it hidden, the bar
        // follows the page background colour and the icons and banner take fixed colours.
        if (showTitle.equalsIgnoreCase("true")) {
            headerText.setVisibility(View.VISIBLE);
            if (!titleBarColor.equalsIgnoreCase("")) {
                // Color.parseColor throws IllegalArgumentException for text it cannot read as a
                // colour, and nothing here catches it. Stored colours therefore have to be in a
                // form such as #RRGGBB or #AARRGGBB.
                int colorTabColor = Color.parseColor(titleBarColor);
                clickText.setBackgroundColor(colorTabColor);

                Drawable d3 = AppUtils.buildSolidBackground(titleBarColor);

                titleLayout.setBackground(d3);

                // The elevation from this dimension lifts the title bar above the list when the
                // title is shown. The hidden-title branch uses the zero-elevation dimension
                // instead.
                float hearder_elevation = getResources().getDimension(R.dimen.hearder_elevation);
                titleLayout.setElevation(hearder_elevation);

                Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color to a darker shade of the title bar
                int iColor = Color.parseColor(titleBarColor);
                // Red and green are scaled to 80 percent and rounded, and blue is scaled the same
                // way in the call below, to give a status bar darker than the bar. For #FF8040,
                // red becomes 204, green 102.4 rounded to 102, and blue 51.2 rounded to 51. The
                // Math.min with 255 never changes a value, since 80 percent of at most 255 is at
                // most 204.
                int a = Color.alpha(iColor);
                int color1R = Math.round(Color.red(iColor) * 0.8f);
                int color1G = Math.round(Color.green(iColor) * 0.8f);

                // The arguments follow applyStatusBarColor's own parameter order: scaled blue
                // first, then 255, the original alpha, and the scaled red and green.
                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(iColor) * 0.8f), 255, a, Math.min(color1R, 255), Math.min(color1G, 255), window);
            }

            // Stays null when the stored font name is not one of the eight listed, and the default
            // typeface is then used.
            String headerFont = null;
            // An empty name leaves the header and cart-count typefaces as the layout set them. A
            // listed name loads the matching file from assets.
            if (!headerFontStyle.equalsIgnoreCase("")) {
                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                    headerFont = "fonts/arial.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                    headerFont = "fonts/courier new.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                    headerFont = "fonts/georgia regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                    headerFont = "fonts/times new roman regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    headerFont = "fonts/Trebuchet MS.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                    headerFont = "fonts/verdana regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                    headerFont = "fonts/cambria.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    headerFont = "fonts/franklin gothic book.ttf";
                }

                // Typeface.createFromAsset throws when the asset file is missing, so each listed
                // path must exist under assets/fonts with exactly that name.
                Typeface headerTypeface = headerFont == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFont);
                headerText.setTypeface(headerTypeface);
                cartSizeText.setTypeface(headerTypeface);
            }

            // One colour is applied to the header text, cart count and banner text, and to both
            // icons. With MULTIPLY each icon pixel is multiplied by the colour, so white pixels
            // take the colour and transparent pixels stay transparent.
            if (!headerTextColor.equalsIgnoreCase("")) {
                headerText.setTextColor(Color.parseColor(headerTextColor));
                cartSizeText.setTextColor(Color.parseColor(headerTextColor));
                backImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                clickText.setTextColor(Color.parseColor(headerTextColor));
            }
        } else {
            // INVISIBLE keeps the header's space in the layout, unlike GONE, so the title bar
            // keeps its height while the text is hidden.
            headerText.setVisibility(View.INVISIBLE);
            if (!backgroundColor.equalsIgnoreCase("")) {
                Drawable d3 = AppUtils.buildSolidBackground(backgroundColor);

                titleLayout.setBackground(d3);

                float hearder_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                titleLayout.setElevation(hearder_elevation);

                Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color to a darker shade of the background
                int iColor = Color.parseColor(backgroundColor);
                int a = Color.alpha(iColor);
                int color1R = Math.round(Color.red(iColor) * 0.8f);
                int color1G = Math.round(Color.green(iColor) * 0.8f);

                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(iColor) * 0.8f), 255, a, Math.min(color1R, 255), Math.min(color1G, 255), window);
            }
            // Without a shown title, the icons, count and banner use these fixed colours rather
            // than headerTextColor.
            cartSizeText.setTextColor(Color.parseColor("#000000"));
            backImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            clickText.setBackgroundColor(Color.parseColor("#eff5f6"));
            clickText.setTextColor(Color.parseColor("#37686e"));
        }

        // Only records bodyFontPath. A name outside the eight listed leaves it null, and then no
        // font file is loaded.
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

            if (bodyFontPath != null) Typeface.createFromAsset(getAssets(), bodyFontPath);
        }

        /*
         * Back
         */

        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refreshes restaurantName from the RestaurantName&Icon preferences before
                // navigating, keeping the current value when the key is missing.
                SharedPreferences restaurantnameAndicon = getSharedPreferences(
                        "RestaurantName&Icon", MODE_PRIVATE);
                restaurantName = restaurantnameAndicon.getString("Restaurant",
                        restaurantName);

                Integer.parseInt(cartSizeText.getText()
                        .toString());


                // Back navigation in sectioned mode follows listPosition. With four categories: at
                // 0 it opens the home page; at 1 or 2 it steps back one category and redraws; at
                // 3, the last index, it starts this activity again with ListPosition -1, which
                // shows all categories. For any other app id it always opens the home page.
                if (appId.equalsIgnoreCase("YOUR_SECTIONED_MENU_APP_ID")) {
                    if (listPosition == 0) {
                        openHomePage();
                    } else if (listPosition < allCategories.size() - 1) {
                        // Decremented before the lookup so visibleCategories gets the previous
                        // category. The guards above mean listPosition is at least 1 here, so the
                        // new index is 0 or more.
                        listPosition--;
                        visibleCategories.clear();
                        visibleCategories.add(allCategories.get(listPosition));


                        // The screen width in pixels places the group expand indicator between
                        // 50dp and 10dp from the right edge. On a 1080-pixel screen at density 3
                        // that is 930 to 1050 pixels.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
// After you set the adapter
                        categoryListView.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));


                        // A new adapter is built whenever the shown list changes, because it is
                        // constructed over visibleCategories together with every identity and
                        // style value. The adapter keeps a reference to the list, so later changes
                        // to visibleCategories are what it shows.
                        categoryAdapter = new CategoryExpandableAdapter(FoodOrderingLonestar.this, visibleCategories, companyName, employeeUserId, employeeName, employeeEmailId,
                                userId, firstName, userEmail, lastName, logo, companyId, pageName, appId, appName, locationId, reorder, addressId, backgroundColor, foreColour, buttonTextColor, tabColor,
                                headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);

                        // The adapter also serves as the group click listener, so it decides what
                        // a tap on a category header does.
                        categoryListView.setOnGroupClickListener(categoryAdapter);

                        categoryListView.setAdapter(categoryAdapter);

                        // The category id stored under SaveCategoryId is opened again if it is in
                        // the shown list. The loop stops at the first match, and a missing or
                        // unmatched id leaves every group collapsed.
                        SharedPreferences categorySaveList = getSharedPreferences("SaveCategoryId", MODE_PRIVATE);
                        String savedCategoryId = categorySaveList.getString("CategoryId", "");
                        if (!savedCategoryId.equalsIgnoreCase("")) {
                            for (int i = 0; i < visibleCategories.size(); i++) {
                                if (savedCategoryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {
                                    categoryListView.expandGroup(i);
                                    selectedGroupIndex = i;
                                    categoryListView.setSelectedGroup(i);
                                    break;
                                }
                            }
                        }

                        // Expanding a group collapses the one recorded in selectedGroupIndex,
                        // scrolls to the new group and records it, so only one category is open at
                        // a time. For example, with group 2 open, expanding group 5 collapses 2
                        // and stores 5.
                        categoryListView.setOnGroupExpandListener(
                                new ExpandableListView.OnGroupExpandListener() {

                                    @Override
                                    public void onGroupExpand(int groupPosition) {
                                        if (selectedGroupIndex != -1 && groupPosition != selectedGroupIndex) {
                                            categoryListView.collapseGroup(selectedGroupIndex);
                                        }
                                        categoryListView.setSelection(groupPosition);
                                        selectedGroupIndex = groupPosition;
                                    }
                                });

                        // Collapsing keeps the list scrolled to the collapsed group, so its header
                        // stays in view.
                        categoryListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                            @Override
                            public void onGroupCollapse(int groupPosition) {
                                categoryListView.setSelection(groupPosition);
                            }
                        });
                    } else if (listPosition == allCategories.size() - 1) {
                        // Starts another instance of this activity rather than changing this one.
                        // The new instance reads ListPosition -1 and shows every category.
                        Intent intent = new Intent(FoodOrderingLonestar.this, FoodOrderingLonestar.class);
                        intent.putExtra("ListPosition", -1);
                        startActivity(intent);
                    }
                } else {
                    openHomePage();
                }

            }
        });


        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        String datetime = dateformat.format(c1.getTime());
        String[] separated = datetime.split("-");

        int year = Integer.parseInt(separated[0]);
        int nummonth = Integer.parseInt(separated[1]) - 1;
        int numdate = Integer.parseInt(separated[2]);

        Calendar userDate = Calendar.getInstance();
        userDate.set(year, nummonth, numdate);

        if (userDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
        }


        // The order button is restyled only when a button colour is configured. Within that, the
        // text colour and the opacity are each applied only when non-empty.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
            String backgroundTabColor = tabColor;

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            Drawable d2 = AppUtils.buildButtonBackground(this, backgroundTabColor, buttonShadowColor, 8);
            orderButton.setBackground(d2);
            if (buttonOpacity != null) {
                if (!buttonOpacity.equalsIgnoreCase("")) {
                    float currentOpacity = Float.parseFloat(buttonOpacity);
                    // Passes the parsed opacity as both values, matching the equal from and to
                    // values the touch handler gives AlphaAnimation to hold the button at that
                    // opacity.
                    AnimationHelper.fadeButton(currentOpacity, currentOpacity, true, orderButton);
                }
            }
        }

        // Swaps the button background while it is pressed: ACTION_DOWN shows the tabColor to
        // buttonHighlightColor gradient, and ACTION_UP or ACTION_CANCEL restore the rest
        // background, text colour and opacity. Every path returns false, so the touch is not
        // consumed and the button's click listener still fires after ACTION_UP.
        orderButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    Drawable d2 = AppUtils.buildGradientBackground(FoodOrderingLonestar.this, tabColor, buttonHighlightColor, 8);
                    orderButton.setBackground(d2);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));

                    String backgroundTabColor = tabColor;
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);

                    Drawable d2 = AppUtils.buildButtonBackground(FoodOrderingLonestar.this, backgroundTabColor, buttonShadowColor, 8);
                    orderButton.setBackground(d2);
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            float currentOpacity = Float.parseFloat(buttonOpacity);
                            // An AlphaAnimation whose from and to values are equal, with
                            // setFillAfter(true), holds the view at that alpha after it ends. For
                            // 0.5 the button stays half transparent once the rest background is
                            // back.
                            android.view.animation.AlphaAnimation alpha = new android.view.animation.AlphaAnimation(currentOpacity, currentOpacity);
                            alpha.setFillAfter(true);
                            orderButton.startAnimation(alpha);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));

                    String backgroundTabColor = tabColor;
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);

                    Drawable d2 = AppUtils.buildButtonBackground(FoodOrderingLonestar.this, backgroundTabColor, buttonShadowColor, 8);
                    orderButton.setBackground(d2);
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            float currentOpacity = Float.parseFloat(buttonOpacity);
                            android.view.animation.AlphaAnimation alpha = new android.view.animation.AlphaAnimation(currentOpacity, currentOpacity);
                            alpha.setFillAfter(true);
                            orderButton.startAnimation(alpha);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                }
                return false;
            }
        });


        /**
         * OrderButton Click event loads the next subcategory data
         **/
        orderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In sectioned mode each tap advances listPosition and redraws one category. With
                // four categories, taps move from 0 to 1, 2 and 3; on reaching 3 the label becomes
                // VIEW CART, and the next tap takes the cart branch. Outside sectioned mode
                // allCategories is empty, so size() - 1 is -1 and neither branch runs.
                if (listPosition < allCategories.size() - 1) {

                    // Incremented before the lookup so the next category is shown. The guard above
                    // keeps the new index at most size() - 1.
                    listPosition++;


                    visibleCategories.clear();


                    visibleCategories.add(allCategories.get(listPosition));


                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
// After you set the adapter
                    categoryListView.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));


                    categoryAdapter = new CategoryExpandableAdapter(FoodOrderingLonestar.this, visibleCategories, companyName, employeeUserId, employeeName, employeeEmailId,
                            userId, firstName, userEmail, lastName, logo, companyId, pageName, appId, appName, locationId, reorder, addressId, backgroundColor, foreColour, buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);

                    categoryListView.setOnGroupClickListener(categoryAdapter);

                    categoryListView.setAdapter(categoryAdapter);

                    SharedPreferences categorySaveList = getSharedPreferences("SaveCategoryId", MODE_PRIVATE);
                    String savedCategoryId = categorySaveList.getString("CategoryId", "");
                    if (!savedCategoryId.equalsIgnoreCase("")) {
                        for (int i = 0; i < visibleCategories.size(); i++) {
                            if (savedCategoryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {
                                categoryListView.expandGroup(i);
                                selectedGroupIndex = i;
                                categoryListView.setSelectedGroup(i);
                                break;
                            }
                        }
                    }

                    categoryListView.setOnGroupExpandListener(
                            new ExpandableListView.OnGroupExpandListener() {

                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    if (selectedGroupIndex != -1 && groupPosition != selectedGroupIndex) {
                                        categoryListView.collapseGroup(selectedGroupIndex);
                                    }
                                    categoryListView.setSelection(groupPosition);
                                    selectedGroupIndex = groupPosition;
                                }
                            });

                    categoryListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                        @Override
                        public void onGroupCollapse(int groupPosition) {
                            categoryListView.setSelection(groupPosition);
                        }
                    });

                    // The label changes as soon as the last category is shown, so the next tap
                    // visibly leads to the cart.
                    if (listPosition == allCategories.size() - 1) {
                        orderButton.setText("VIEW CART");
                    }

                } else if (listPosition == allCategories.size() - 1) {

                    orderButton.setText("VIEW CART");
                    // An empty prices list means nothing is in the cart, so an alert is shown
                    // instead of opening SubmitOrder.
                    if (MenuDataStore.prices.size() == 0) {
                        showEmptyCartAlert(FoodOrderingLonestar.this);
                    } else {

                        // LOCATIONID is removed from LocationFoodOrder before SubmitOrder opens.
                        // The same removal comes before each path into SubmitOrder in this file.
                        SharedPreferences locationfood_order = getSharedPreferences("LocationFoodOrder", MODE_PRIVATE);
                        locationfood_order.edit().remove("LOCATIONID").commit();
                        // The extras use the same key names this activity reads from its own
                        // intent, so each value keeps its key as it passes between the screens.
                        Intent orderButtonIntent = new Intent(context,
                                SubmitOrder.class);
                        orderButtonIntent.putExtra("CompanyName",
                                companyName);
                        orderButtonIntent.putExtra("EMPLOYEEUSERID",
                                employeeUserId);
                        orderButtonIntent.putExtra("EMPLOYEENAME",
                                employeeName);
                        orderButtonIntent.putExtra("EMPLOYEEMAILID",
                                employeeEmailId);
                        orderButtonIntent.putExtra("UserId", userId);
                        orderButtonIntent.putExtra("FirstName", firstName);
                        orderButtonIntent.putExtra("LastName", lastName);
                        orderButtonIntent.putExtra("UserEmail", userEmail);
                        orderButtonIntent.putExtra("Logo", logo);
                        orderButtonIntent.putExtra("AddressId", addressId);
                        orderButtonIntent.putExtra("KEY_COMPANYID", companyId);
                        orderButtonIntent.putExtra("PageName", pageName);
                        orderButtonIntent.putExtra("AppId", appId);
                        orderButtonIntent.putExtra("bgColor",
                                backgroundColor);
                        orderButtonIntent.putExtra("ForeColour",
                                foreColour);
                        orderButtonIntent.putExtra("AppName", appName);
                        orderButtonIntent.putExtra("ButtonTextColor", buttonTextColor);
                        orderButtonIntent.putExtra("TabColor", tabColor);
                        orderButtonIntent.putExtra("HeaderTextColor",
                                headerTextColor);
                        orderButtonIntent.putExtra("FontSize", fontSize);
                        orderButtonIntent.putExtra("FontStyle", fontStyle);
                        orderButtonIntent.putExtra("FontWeight",
                                fontWeight);
                        orderButtonIntent.putExtra("ButtonFontSize",
                                buttonFontSize);
                        orderButtonIntent.putExtra("ButtonFontStyle",
                                buttonFontStyle);
                        orderButtonIntent.putExtra("ButtonFontWeight",
                                buttonFontWeight);
                        orderButtonIntent.putExtra("HeaderFontSize",
                                headerFontSize);
                        orderButtonIntent.putExtra("HeaderFontStyle",
                                headerFontStyle);
                        orderButtonIntent.putExtra("HeaderFontWeight",
                                headerFontWeight);
                        orderButtonIntent.putExtra("LocationId",
                                locationId);
                        orderButtonIntent.putExtra("REORDER", reorder);
                        orderButtonIntent.putExtra("TitleVisible",
                                titleVisible);
                        orderButtonIntent.putExtra("LogoVisible",
                                logoVisible);
                        orderButtonIntent.putExtra("ViewOnly", viewOnly);
                        startActivity(orderButtonIntent);
                    }
                }
            }
        });


        /**
         * Cartimage, click handler, will navigate to cart with data
         **/

        cartImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disabled at once so a second tap cannot start SubmitOrder twice. The paths that
                // stay on this screen enable it again, and onStart enables it when the user comes
                // back.
                cartImage.setEnabled(false);
                // When Internet_Service.m is false, LoadingDialog is shown instead, and its OK
                // button repeats the same checks.
                if (Internet_Service.m) {

                    // A missing or empty ORDERTYPE preference leads to the empty-cart alert even
                    // when prices holds items. An order type must therefore be stored before the
                    // cart can open.
                    String storedorderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE).getString("ORDERTYPE", null);

                    if (!TextUtils.isEmpty(storedorderType)) {
                        if (MenuDataStore.prices.size() == 0) {
                            showEmptyCartAlert(FoodOrderingLonestar.this);
                            cartImage.setEnabled(true);
                        } else {

                            SharedPreferences locationfood_order = getSharedPreferences("LocationFoodOrder", MODE_PRIVATE);
                            locationfood_order.edit().remove("LOCATIONID").commit();
                            Intent orderButtonIntent = new Intent(context,
                                    SubmitOrder.class);
                            orderButtonIntent.putExtra("CompanyName",
                                    companyName);
                            orderButtonIntent.putExtra("EMPLOYEEUSERID",
                                    employeeUserId);
                            orderButtonIntent.putExtra("EMPLOYEENAME",
                                    employeeName);
                            orderButtonIntent.putExtra("EMPLOYEEMAILID",
                                    employeeEmailId);
                            orderButtonIntent.putExtra("UserId", userId);
                            orderButtonIntent.putExtra("FirstName", firstName);
                            orderButtonIntent.putExtra("LastName", lastName);
                            orderButtonIntent.putExtra("UserEmail", userEmail);
                            orderButtonIntent.putExtra("Logo", logo);
                            orderButtonIntent.putExtra("AddressId", addressId);
                            orderButtonIntent.putExtra("KEY_COMPANYID", companyId);
                            orderButtonIntent.putExtra("PageName", pageName);
                            orderButtonIntent.putExtra("AppId", appId);
                            orderButtonIntent.putExtra("bgColor",
                                    backgroundColor);
                            orderButtonIntent.putExtra("ForeColour",
                                    foreColour);
                            orderButtonIntent.putExtra("AppName", appName);
                            orderButtonIntent.putExtra("ButtonTextColor", buttonTextColor);
                            orderButtonIntent.putExtra("TabColor", tabColor);
                            orderButtonIntent.putExtra("HeaderTextColor",
                                    headerTextColor);
                            orderButtonIntent.putExtra("FontSize", fontSize);
                            orderButtonIntent.putExtra("FontStyle", fontStyle);
                            orderButtonIntent.putExtra("FontWeight",
                                    fontWeight);
                            orderButtonIntent.putExtra("ButtonFontSize",
                                    buttonFontSize);
                            orderButtonIntent.putExtra("ButtonFontStyle",
                                    buttonFontStyle);
                            orderButtonIntent.putExtra("ButtonFontWeight",
                                    buttonFontWeight);
                            orderButtonIntent.putExtra("HeaderFontSize",
                                    headerFontSize);
                            orderButtonIntent.putExtra("HeaderFontStyle",
                                    headerFontStyle);
                            orderButtonIntent.putExtra("HeaderFontWeight",
                                    headerFontWeight);
                            orderButtonIntent.putExtra("LocationId",
                                    locationId);
                            orderButtonIntent.putExtra("REORDER", reorder);
                            orderButtonIntent.putExtra("TitleVisible",
                                    titleVisible);
                            orderButtonIntent.putExtra("LogoVisible",
                                    logoVisible);
                            orderButtonIntent.putExtra("ViewOnly", viewOnly);
                            startActivity(orderButtonIntent);

                        }
                    } else {
                        showEmptyCartAlert(FoodOrderingLonestar.this);
                        cartImage.setEnabled(true);
                    }
                } else {
                    // The dialog and its OK button are static members of LoadingDialog, set by
                    // show, so the listeners can be attached only after this call.
                    LoadingDialog.show(FoodOrderingLonestar.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Continues only when Internet_Service.m has become true. Otherwise
                            // the tap does nothing, the dialog stays and the cart icon stays
                            // disabled.
                            if (Internet_Service.m) {
                                LoadingDialog.dialog.cancel();
                                String storedorderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE).getString("ORDERTYPE", null);

                                if (!TextUtils.isEmpty(storedorderType)) {
                                    if (MenuDataStore.prices.size() == 0) {
                                        showEmptyCartAlert(FoodOrderingLonestar.this);
                                        cartImage.setEnabled(true);
                                    } else {

                                        SharedPreferences locationfood_order = getSharedPreferences("LocationFoodOrder", MODE_PRIVATE);
                                        locationfood_order.edit().remove("LOCATIONID").commit();
                                        Intent orderButtonIntent = new Intent(context,
                                                SubmitOrder.class);
                                        orderButtonIntent.putExtra("CompanyName",
                                                companyName);
                                        orderButtonIntent.putExtra("EMPLOYEEUSERID",
                                                employeeUserId);
                                        orderButtonIntent.putExtra("EMPLOYEENAME",
                                                employeeName);
                                        orderButtonIntent.putExtra("EMPLOYEEMAILID",
                                                employeeEmailId);
                                        orderButtonIntent.putExtra("UserId", userId);
                                        orderButtonIntent.putExtra("FirstName", firstName);
                                        orderButtonIntent.putExtra("LastName", lastName);
                                        orderButtonIntent.putExtra("UserEmail", userEmail);
                                        orderButtonIntent.putExtra("Logo", logo);
                                        orderButtonIntent.putExtra("AddressId", addressId);
                                        orderButtonIntent.putExtra("KEY_COMPANYID", companyId);
                                        orderButtonIntent.putExtra("PageName", pageName);
                                        orderButtonIntent.putExtra("AppId", appId);
                                        orderButtonIntent.putExtra("bgColor",
                                                backgroundColor);
                                        orderButtonIntent.putExtra("ForeColour",
                                                foreColour);
                                        orderButtonIntent.putExtra("AppName", appName);
                                        orderButtonIntent.putExtra("ButtonTextColor", buttonTextColor);
                                        orderButtonIntent.putExtra("TabColor", tabColor);
                                        orderButtonIntent.putExtra("HeaderTextColor",
                                                headerTextColor);
                                        orderButtonIntent.putExtra("FontSize", fontSize);
                                        orderButtonIntent.putExtra("FontStyle", fontStyle);
                                        orderButtonIntent.putExtra("FontWeight",
                                                fontWeight);
                                        orderButtonIntent.putExtra("ButtonFontSize",
                                                buttonFontSize);
                                        orderButtonIntent.putExtra("ButtonFontStyle",
                                                buttonFontStyle);
                                        orderButtonIntent.putExtra("ButtonFontWeight",
                                                buttonFontWeight);
                                        orderButtonIntent.putExtra("HeaderFontSize",
                                                headerFontSize);
                                        orderButtonIntent.putExtra("HeaderFontStyle",
                                                headerFontStyle);
                                        orderButtonIntent.putExtra("HeaderFontWeight",
                                                headerFontWeight);
                                        orderButtonIntent.putExtra("LocationId",
                                                locationId);
                                        orderButtonIntent.putExtra("REORDER", reorder);
                                        orderButtonIntent.putExtra("TitleVisible",
                                                titleVisible);
                                        orderButtonIntent.putExtra("LogoVisible",
                                                logoVisible);
                                        orderButtonIntent.putExtra("ViewOnly", viewOnly);
                                        startActivity(orderButtonIntent);

                                    }
                                } else {
                                    showEmptyCartAlert(FoodOrderingLonestar.this);
                                    cartImage.setEnabled(true);
                                }
                            }

                        }
                    });

                    // Back closes the dialog and enables the cart icon again. Returning true for
                    // every key means no key event reaches the dialog's own handling.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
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

        // The cart total is the sum of the descriptions entries parsed as integers; ["2", "1"]
        // gives 3. An entry that is not a number throws NumberFormatException here and stops
        // onCreate.
        int itemcount = 0;

        for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
            itemcount += Integer.parseInt(MenuDataStore
                    .descriptions.get(i));
        }
        // Only a non-empty cart is compared with the location it was filled for. An empty cart
        // goes straight to loadLocationSettings.
        if (itemcount > 0) {
            String oldlocname = "";
            String oldlocid = "";
            String oldlocorder = "";
            String oldcustomordername = "";
            String oldcustomorderid = "";
            // Details of the location the cart belongs to. The keys are read exactly as spelled,
            // including LOCATIOONID, so whatever writes them must use the same spelling; a
            // mismatch reads as empty and always differs from a real locationId.
            SharedPreferences oldlocationdetail = getSharedPreferences("OLDLOCATION", MODE_PRIVATE);
            oldlocname = oldlocationdetail.getString("LOCATIONNAME", "");
            oldlocid = oldlocationdetail.getString("LOCATIOONID", "");
            oldlocorder = oldlocationdetail.getString("ORDERTYPE", "");
            oldcustomordername = oldlocationdetail.getString("CUSTOMORDERTYPENAME", "");
            oldcustomorderid = oldlocationdetail.getString("CUSTOMORDERTYPEID", "");
            // The cart belongs to another location: ask before switching
            if (!oldlocid.equalsIgnoreCase(locationId)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingLonestar.this);
                // Dimensions are in pixels and setTextSize takes scaled pixels, so the title size
                // is divided by density. For example, 60 pixels at density 3 gives 20.
                int dialogTitleSize = (int) (getResources().getDimension(
                        R.dimen.alertdialog_title_text_size) / getResources()
                        .getDisplayMetrics().density);
                TextView title = new TextView(FoodOrderingLonestar.this);
                String titletext = "Hey You're Leaving!";
                title.setText(titletext);
                title.setTextSize(dialogTitleSize);
                title.setTextColor(getResources().getColor(
                        R.color.alertdialog_title_color));
                title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                title.setPadding(
                        (int) getResources().getDimension(
                                R.dimen.alertdialog_title_padding_left),
                        (int) getResources().getDimension(
                                R.dimen.alertdialog_title_padding_top),
                        (int) getResources().getDimension(
                                R.dimen.alertdialog_title_padding_right),
                        (int) getResources().getDimension(
                                R.dimen.alertdialog_title_padding_bottom));
                builder.setCustomTitle(title);
                String message = "Leaving \"" + oldlocname + "\" will clear your cart. Are you sure you want to leave?";


                builder.setMessage(message);
                // Not cancelable, so back or an outside tap cannot close it; the user has to
                // choose one of the two buttons.
                builder.setCancelable(false);
                // Copied to final locals so the anonymous button listeners can capture them.
                final String finaloldorder = oldlocorder;
                final String finaloldid = oldlocid;
                final String finaloldname = oldlocname;
                final String finaloldcustomename = oldcustomordername;
                final String finaloldcustomeid = oldcustomorderid;
                builder.setPositiveButton("Yes, I want Something else", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Yes empties the cart state: the MenuDataStore lists and the nested item
                        // lists, the AppSettings order and customer fields, the ORDERTYPE,
                        // FIRSTTIME and Contact preferences, and the address, category and menu
                        // item tables. It then runs the back handler to leave the screen.
                        new MenuDataStore().clearAll();
                        FoodOrderingCategeryItemDetails.nestedLists.clear();

                        AppSettings.instance();
                        AppSettings.orderDate = null;
                        AppSettings.orderTime = null;
                        AppSettings.deliveryAddress = null;
                        AppSettings.orderTypeName = null;
                        AppSettings.deliveryCharge = null;
                        AppSettings.tipAmount = null;
                        AppSettings.couponCode = null;
                        AppSettings.deliveryCharge = null;
                        AppSettings.specialInstructions = null;
                        AppSettings.selectedTimeIndex = 0;
                        AppSettings.customerFirstName = null;
                        AppSettings.customerLastName = null;
                        AppSettings.customerPhone = null;
                        AppSettings.customerEmail = null;
                        AppSettings.addressLine1 = null;
                        AppSettings.addressLine2 = null;
                        AppSettings.city = null;
                        AppSettings.state = null;
                        AppSettings.zipCode = null;
                        AppSettings.country = null;
                        AppSettings.customerName = null;
                        AppSettings.customOrderTypeLabel = null;
                        AppSettings.customOrderTypeValue = null;
                        AppSettings.customOrderTypeName = null;
                        AppSettings.customOrderTypeId = null;

                        SharedPreferences storedorder = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                        SharedPreferences.Editor storedit = storedorder.edit();
                        storedit.clear();
                        storedit.commit();

                        SharedPreferences Prefs = getSharedPreferences("FIRSTTIME", MODE_PRIVATE);
                        SharedPreferences.Editor storeddiffer = Prefs.edit();
                        storeddiffer.clear();
                        storeddiffer.commit();

                        SharedPreferences storecontact = getSharedPreferences("Contact", MODE_PRIVATE);
                        SharedPreferences.Editor storecontactdifferor = storecontact.edit();
                        storecontactdifferor.clear();
                        storecontactdifferor.commit();

                        AddressDbHelper addressDbhelper = new AddressDbHelper(FoodOrderingLonestar.this);
                        SQLiteDatabase addressdb = addressDbhelper.getWritableDatabase();
                        // Each helper's onUpgrade is called directly with versions 1 and 2 on a
                        // writable database. refreshMenuUi makes the same call before it refetches
                        // the menu.
                        addressDbhelper.onUpgrade(addressdb, 1, 2);

                        CategoryDbHelper categorydbhelper = new CategoryDbHelper(FoodOrderingLonestar.this);
                        SQLiteDatabase categorydb = categorydbhelper.getWritableDatabase();
                        categorydbhelper.onUpgrade(categorydb, 1, 2);

                        MenuItemRepository menuSubcategorydbhelper = new MenuItemRepository(FoodOrderingLonestar.this);
                        SQLiteDatabase subcategorydb = menuSubcategorydbhelper.getWritableDatabase();
                        menuSubcategorydbhelper.onUpgrade(subcategorydb, 1, 2);

                        // performClick runs backImage's listener, so this leaves by the same route
                        // as the back icon: the home page, or a step back or relaunch in sectioned
                        // mode.
                        backImage.performClick();


                    }
                });
                builder.setNegativeButton("No, continue here", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No keeps the cart and makes its location current again. It writes the
                        // old location id, order type, custom order type and location name into
                        // the preferences and AppSettings, then loads that location's settings and
                        // points.
                        dialog.dismiss();
                        //Restore all old details and Load Setting
                        locationId = finaloldid;
                        //Save Locationid
                        SharedPreferences locationId = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
                        // In this block the local SharedPreferences named locationId hides the
                        // field of the same name. The field, already set to the old id, is
                        // therefore read through FoodOrderingLonestar.this.
                        SharedPreferences.Editor spfLocationId = locationId.edit();
                        spfLocationId.putString("locationid", FoodOrderingLonestar.this.locationId);
                        spfLocationId.commit();
                        spfLocationId.apply();

                        SharedPreferences storedorder = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                        SharedPreferences.Editor spforder = storedorder.edit();
                        spforder.putString("ORDERTYPE", finaloldorder);
                        spforder.apply();

                        AppSettings.instance();
                        AppSettings.customOrderTypeName = finaloldcustomename;
                        AppSettings.customOrderTypeId = finaloldcustomeid;

                        SharedPreferences themeLocationid = getSharedPreferences("ThemeLocationId", MODE_PRIVATE);
                        SharedPreferences.Editor spfthemeLocationId = themeLocationid.edit();
                        spfthemeLocationId.putString("KEY_LOCATIONID", FoodOrderingLonestar.this.locationId);
                        spfthemeLocationId.commit();
                        spfthemeLocationId.apply();

                        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(FoodOrderingLonestar.this);
                        final SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putInt("SEARCHCOUNT", 1);
                        editor.putString("LOCATIONNAME", finaloldname);
                        editor.commit();
                        editor.apply();

                        LocationDbHelper locDbhelper = new LocationDbHelper(FoodOrderingLonestar.this);
                        SQLiteDatabase locationdb = locDbhelper.getWritableDatabase();
                        locDbhelper.onUpgrade(locationdb, 1, 2);

                        // Loads settings for the restored location. This sends the pickup-settings
                        // and GeneralSettings requests, and the pickup reply leads on to
                        // refreshMenuUi.
                        loadLocationSettings(FoodOrderingLonestar.this.locationId);

                        String restaurantID = FoodOrderingLonestar.this.locationId;
                        // The progress HUD stays up until a reply path dismisses it. onError
                        // dismisses it; on success the chain runs from parseRestaurantPoints
                        // through requestPageDetails to parsePageDetails, which dismisses it.
                        AppController.showProgressHud(FoodOrderingLonestar.this);
                        try {
                            JSONObject restaurantobject = new JSONObject();
                            restaurantobject.put("LocationId", restaurantID);
                            new ServiceRequest().send(responseListener, restaurantobject, "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY", "GetRestaurantPointDetails");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                final AlertDialog dialog = builder.create();
                dialog.show();
                // Views are looked up after show(), since the dialog creates them at that point.
                // android.R.id.button1 and button2 are the positive and negative buttons.
                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                Button positiveButton = (Button) dialog.findViewById(android.R.id.button1);
                Button negativeButton = (Button) dialog.findViewById(android.R.id.button2);
                // Each pixel dimension is divided by density because setTextSize takes scaled
                // pixels. 60 pixels at density 3 gives 20, and the cast to int drops any fraction.
                positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                // The dialog's message, both buttons and the custom title use the body font when
                // one is configured.
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        dialogFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        dialogFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        dialogFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        dialogFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        dialogFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        dialogFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        dialogFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        dialogFontPath = "fonts/franklin gothic book.ttf";
                    }
                    // dialogFontPath stays null for an unlisted font name, and the default typeface
                    // is then used.
                    typeface = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFontPath);
                    messageText.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                    title.setTypeface(typeface);
                }
                // Returning here leaves the call to loadLocationSettings to the No button; the Yes
                // button leaves the screen instead.
                return;
            }
        }
        // Reached when the cart is empty or already belongs to this location.
        loadLocationSettings(locationId);

    }


    /**
     * Handles back without calling super, so the default finish never runs; navigation follows the
     * same rules as the back icon. The FoodMenuAdapter2 caches are cleared after whichever branch
     * runs.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences restaurantnameAndicon = getSharedPreferences(
                "RestaurantName&Icon", MODE_PRIVATE);
        restaurantName = restaurantnameAndicon.getString("Restaurant",
                restaurantName);

        cartSizeText.getText().toString();


        if (appId.equalsIgnoreCase("YOUR_SECTIONED_MENU_APP_ID")) {
            if (listPosition == 0) {

                openHomePage();
            } else if (listPosition < allCategories.size() - 1) {
                listPosition--;
                visibleCategories.clear();
                visibleCategories.add(allCategories.get(listPosition));


                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;


// After you set the adapter
                categoryListView.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));


                categoryAdapter = new CategoryExpandableAdapter(FoodOrderingLonestar.this, visibleCategories, companyName, employeeUserId, employeeName, employeeEmailId,
                        userId, firstName, userEmail, lastName, logo, companyId, pageName, appId, appName, locationId, reorder, addressId, backgroundColor, foreColour, buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);

                categoryListView.setOnGroupClickListener(categoryAdapter);

                categoryListView.setAdapter(categoryAdapter);

                SharedPreferences categorySaveList = getSharedPreferences("SaveCategoryId", MODE_PRIVATE);
                String savedCategoryId = categorySaveList.getString("CategoryId", "");
                if (!savedCategoryId.equalsIgnoreCase("")) {
                    for (int i = 0; i < visibleCategories.size(); i++) {
                        if (savedCategoryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {
                            categoryListView.expandGroup(i);
                            selectedGroupIndex = i;
                            categoryListView.setSelectedGroup(i);
                            break;
                        }
                    }
                }

                categoryListView.setOnGroupExpandListener(
                        new ExpandableListView.OnGroupExpandListener() {

                            @Override
                            public void onGroupExpand(int groupPosition) {
                                if (selectedGroupIndex != -1 && groupPosition != selectedGroupIndex) {
                                    categoryListView.collapseGroup(selectedGroupIndex);
                                }
                                categoryListView.setSelection(groupPosition);
                                selectedGroupIndex = groupPosition;
                            }
                        });

                categoryListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                    @Override
                    public void onGroupCollapse(int groupPosition) {
                        categoryListView.setSelection(groupPosition);
                    }
                });

            } else if (listPosition == allCategories.size() - 1) {
                Intent intent = new Intent(FoodOrderingLonestar.this, FoodOrderingLonestar.class);
                intent.putExtra("ListPosition", -1);
                startActivity(intent);
            }
        } else {

            openHomePage();
        }

        // Runs after every navigation branch above, including those that start another activity.
        new FoodMenuAdapter2().clearCaches();


    }

    /**
     * Opens CustomApp_Home with the identity, style and restaurant values as extras when
     * Internet_Service.m is true. Otherwise it shows LoadingDialog, whose OK button repeats the
     * same steps once Internet_Service.m has become true.
     */
    public void openHomePage() {

        if (Internet_Service.m) {


            SharedPreferences restaurantnameAndicon = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
            // Each restaurant value uses its current field value as the default, so a missing key
            // does not clear it.
            restaurantName = restaurantnameAndicon.getString("Restaurant", restaurantName);
            restaurantImageText = restaurantnameAndicon.getString("imgtxt", restaurantImageText);
            restaurantLine1 = restaurantnameAndicon.getString("Line1", restaurantLine1);
            restaurantCityZip = restaurantnameAndicon.getString("citysatarzip", restaurantCityZip);
            restaurantMiles = restaurantnameAndicon.getString("Miles", restaurantMiles);
            restaurantOpenClose = restaurantnameAndicon.getString("openclose", restaurantOpenClose);
            AppSettings.instance();
            Intent restaurantname = new Intent(getApplicationContext(), CustomApp_Home.class);
            restaurantname.putExtra("UserId", userId);
            restaurantname.putExtra("FirstName", firstName);
            restaurantname.putExtra("LastName", lastName);
            restaurantname.putExtra("UserEmail", userEmail);
            restaurantname.putExtra("AddressId", addressId);
            restaurantname.putExtra("Logo", logo);
            restaurantname.putExtra("KEY_COMPANYID", companyId);
            restaurantname.putExtra("CompanyName", companyName);
            restaurantname.putExtra("AppId", appId);
            restaurantname.putExtra("bgColor", backgroundColor);
            restaurantname.putExtra("AppName", appName);
            restaurantname.putExtra("ButtonTextColor", buttonTextColor);
            restaurantname.putExtra("TabColor", tabColor);
            restaurantname.putExtra("ForeColour", foreColour);
            restaurantname.putExtra("HeaderTextColor", headerTextColor);
            restaurantname.putExtra("FontSize", fontSize);
            restaurantname.putExtra("FontStyle", fontStyle);
            restaurantname.putExtra("FontWeight", fontWeight);
            restaurantname.putExtra("ButtonFontSize", buttonFontSize);
            restaurantname.putExtra("ButtonFontStyle", buttonFontStyle);
            restaurantname.putExtra("ButtonFontWeight", buttonFontWeight);
            restaurantname.putExtra("HeaderFontSize", headerFontSize);
            restaurantname.putExtra("HeaderFontStyle", headerFontStyle);
            restaurantname.putExtra("HeaderFontWeight", headerFontWeight);
            restaurantname.putExtra("TitleVisible", titleVisible);
            restaurantname.putExtra("LogoVisible", logoVisible);
            restaurantname.putExtra("Restaurant", restaurantName);
            restaurantname.putExtra("imgtxt", restaurantImageText);
            restaurantname.putExtra("Line1", restaurantLine1);
            restaurantname.putExtra("citysatarzip", restaurantCityZip);
            restaurantname.putExtra("Miles", restaurantMiles);
            restaurantname.putExtra("openclose", restaurantOpenClose);
            restaurantname.putExtra("BackString", "BackString");
            restaurantname.putExtra("LocationId", locationId);
            restaurantname.putExtra("REORDER", reorder);
            restaurantname.putExtra("ThemeStyle", themeStyle);
            startActivity(restaurantname);

        } else {
            // The dialog and its button are static members of LoadingDialog set by show, so the
            // listeners are attached after this call.
            LoadingDialog.show(FoodOrderingLonestar.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checks Internet_Service.m again on each tap. While it is false the tap does
                    // nothing and the dialog stays open.
                    if (Internet_Service.m) {
                        LoadingDialog.dialog.cancel();
                        SharedPreferences restaurantnameAndicon = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
                        restaurantName = restaurantnameAndicon.getString("Restaurant", restaurantName);
                        restaurantImageText = restaurantnameAndicon.getString("imgtxt", restaurantImageText);
                        restaurantLine1 = restaurantnameAndicon.getString("Line1", restaurantLine1);
                        restaurantCityZip = restaurantnameAndicon.getString("citysatarzip", restaurantCityZip);
                        restaurantMiles = restaurantnameAndicon.getString("Miles", restaurantMiles);
                        restaurantOpenClose = restaurantnameAndicon.getString("openclose", restaurantOpenClose);
                        AppSettings.instance();
                        Intent restaurantname = new Intent(getApplicationContext(), CustomApp_Home.class);
                        restaurantname.putExtra("UserId", userId);
                        restaurantname.putExtra("FirstName", firstName);
                        restaurantname.putExtra("LastName", lastName);
                        restaurantname.putExtra("UserEmail", userEmail);
                        restaurantname.putExtra("AddressId", addressId);
                        restaurantname.putExtra("Logo", logo);
                        restaurantname.putExtra("KEY_COMPANYID", companyId);
                        restaurantname.putExtra("CompanyName", companyName);
                        restaurantname.putExtra("AppId", appId);
                        restaurantname.putExtra("bgColor", backgroundColor);
                        restaurantname.putExtra("AppName", appName);
                        restaurantname.putExtra("ButtonTextColor", buttonTextColor);
                        restaurantname.putExtra("TabColor", tabColor);
                        restaurantname.putExtra("ForeColour", foreColour);
                        restaurantname.putExtra("HeaderTextColor", headerTextColor);
                        restaurantname.putExtra("FontSize", fontSize);
                        restaurantname.putExtra("FontStyle", fontStyle);
                        restaurantname.putExtra("FontWeight", fontWeight);
                        restaurantname.putExtra("ButtonFontSize", buttonFontSize);
                        restaurantname.putExtra("ButtonFontStyle", buttonFontStyle);
                        restaurantname.putExtra("ButtonFontWeight", buttonFontWeight);
                        restaurantname.putExtra("HeaderFontSize", headerFontSize);
                        restaurantname.putExtra("HeaderFontStyle", headerFontStyle);
                        restaurantname.putExtra("HeaderFontWeight", headerFontWeight);
                        restaurantname.putExtra("TitleVisible", titleVisible);
                        restaurantname.putExtra("LogoVisible", logoVisible);
                        restaurantname.putExtra("Restaurant", restaurantName);
                        restaurantname.putExtra("imgtxt", restaurantImageText);
                        restaurantname.putExtra("Line1", restaurantLine1);
                        restaurantname.putExtra("citysatarzip", restaurantCityZip);
                        restaurantname.putExtra("Miles", restaurantMiles);
                        restaurantname.putExtra("openclose", restaurantOpenClose);
                        restaurantname.putExtra("BackString", "BackString");
                        restaurantname.putExtra("LocationId", locationId);
                        restaurantname.putExtra("REORDER", reorder);
                        restaurantname.putExtra("ThemeStyle", themeStyle);
                        startActivity(restaurantname);
                    }
                }
            });

            // Back dismisses the dialog; returning true consumes every key event the dialog
            // receives.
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

    /**
     * Converts density-independent pixels to pixels. Adding 0.5 before the cast truncates makes
     * the result round to the nearest pixel. At density 2.625, 50dp gives 131.25 + 0.5 = 131.75,
     * cast to 131; at density 3, 10dp gives 30.5, cast to 30.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * Requests the order type settings of the current location
     */
    public void requestOrderTypes() {
        // Sends the current locationId field. The reply returns through responseListener under
        // GetAdvancedPickupSettingsByLocationId and is parsed by parsePickupSettings.
        try {
            JSONObject orderTypesobj = new JSONObject();
            orderTypesobj.put("Action", "GetAllOrderTypes");
            orderTypesobj.put("LocationId", locationId);
            new ServiceRequest().send(responseListener, orderTypesobj, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parse ordertypes response from server
     *
     * @param json
     */
    public void parsePickupSettings(JSONObject json) {
        // Each settings row is copied into a map of strings, and the three flags are then set from
        // those maps. refreshMenuUi runs after both an empty and a filled array. A reply without
        // the PickUpAdvancedSettingsByLocationId array throws inside this try, which skips
        // refreshMenuUi.
        try {
            ArrayList<HashMap<String, String>> orderTypeLocationArray = new ArrayList<HashMap<String, String>>();


            JSONArray mainproperties = json.getJSONArray("PickUpAdvancedSettingsByLocationId");
            // With no rows, every order type is reported as off.
            if (mainproperties.length() == 0) {
                pickupEnabled = "false";
                shippingEnabled = "false";
                deliveryEnabled = "false";
            } else {
                for (int t = 0; t < mainproperties.length(); t++) {
                    JSONObject mJSONObject = mainproperties.getJSONObject(t);

                    // fetch all order types  details
                    String createdDateTimestr = "";
                    // isNull is true both for a missing key and for JSON null. Any field that is
                    // absent, null or empty therefore becomes an empty string instead of failing
                    // the parse.
                    if (!mJSONObject.isNull("CreatedDateTimestr") && !TextUtils.isEmpty(mJSONObject.getString("CreatedDateTimestr"))) {
                        createdDateTimestr = mJSONObject.getString("CreatedDateTimestr");
                    }
                    String lastUpdatedDateTimestr = "";
                    if (!mJSONObject.isNull("LastUpdatedDateTimestr") && !TextUtils.isEmpty(mJSONObject.getString("LastUpdatedDateTimestr"))) {
                        lastUpdatedDateTimestr = mJSONObject.getString("LastUpdatedDateTimestr");
                    }
                    String customOrderTypeName = "";
                    if (!mJSONObject.isNull("CustomOrderTypeName") && !TextUtils.isEmpty(mJSONObject.getString("CustomOrderTypeName"))) {
                        customOrderTypeName = mJSONObject.getString("CustomOrderTypeName");
                    }
                    String drodownOptions = "";
                    if (!mJSONObject.isNull("DropDownOptions") && !TextUtils.isEmpty(mJSONObject.getString("DropDownOptions"))) {
                        drodownOptions = mJSONObject.getString("DropDownOptions");
                    }
                    String id = "";
                    if (!mJSONObject.isNull("Id") && !TextUtils.isEmpty(mJSONObject.getString("Id"))) {
                        id = mJSONObject.getString("Id");
                    }
                    String indicationMethod = "";
                    if (!mJSONObject.isNull("IndicationMethod") && !TextUtils.isEmpty(mJSONObject.getString("IndicationMethod"))) {
                        indicationMethod = mJSONObject.getString("IndicationMethod");
                    }
                    String isSettingsExist = "";
                    if (!mJSONObject.isNull("IsSettingsExist") && !TextUtils.isEmpty(mJSONObject.getString("IsSettingsExist"))) {
                        isSettingsExist = mJSONObject.getString("IsSettingsExist");
                    }
                    // Local copy of the row's location id. It hides the field of the same name,
                    // which this method leaves unchanged.
                    String locationId = "";
                    if (!mJSONObject.isNull("LocationId") && !TextUtils.isEmpty(mJSONObject.getString("LocationId"))) {
                        locationId = mJSONObject.getString("LocationId");
                    }
                    String locationLabel = "";
                    if (!mJSONObject.isNull("LocationLabel") && !TextUtils.isEmpty(mJSONObject.getString("LocationLabel"))) {
                        locationLabel = mJSONObject.getString("LocationLabel");
                    }

                    String orderType = "";
                    if (!mJSONObject.isNull("OrderType") && !TextUtils.isEmpty(mJSONObject.getString("OrderType"))) {
                        orderType = mJSONObject.getString("OrderType");
                    }
                    String specificLocation = "";
                    if (!mJSONObject.isNull("SpecificLocation") && !TextUtils.isEmpty(mJSONObject.getString("SpecificLocation"))) {
                        specificLocation = mJSONObject.getString("SpecificLocation");
                    }
                    String textBoxInstructions = "";
                    if (!mJSONObject.isNull("TextBoxInstructions") && !TextUtils.isEmpty(mJSONObject.getString("TextBoxInstructions"))) {
                        textBoxInstructions = mJSONObject.getString("TextBoxInstructions");
                    }
                    String textboxRangeFrom = "";
                    if (!mJSONObject.isNull("TextboxRangeFrom") && !TextUtils.isEmpty(mJSONObject.getString("TextboxRangeFrom"))) {
                        textboxRangeFrom = mJSONObject.getString("TextboxRangeFrom");
                    }
                    String textboxRangeTo = "";
                    if (!mJSONObject.isNull("TextboxRangeTo") && !TextUtils.isEmpty(mJSONObject.getString("TextboxRangeTo"))) {
                        textboxRangeTo = mJSONObject.getString("TextboxRangeTo");
                    }
                    // A local that hides the userId field; the field is left unchanged.
                    String userId = "";
                    if (!mJSONObject.isNull("UserId") && !TextUtils.isEmpty(mJSONObject.getString("UserId"))) {
                        userId = mJSONObject.getString("UserId");
                    }


                    // add rows to list
                    HashMap<String, String> orderTypeLocationList = new HashMap<String, String>();
                    orderTypeLocationList.put("CreatedDateTimestr", createdDateTimestr);
                    orderTypeLocationList.put("LastUpdatedDateTimestr", lastUpdatedDateTimestr);
                    orderTypeLocationList.put("CustomOrderTypeName", customOrderTypeName);
                    orderTypeLocationList.put("DropDownOptions", drodownOptions);
                    orderTypeLocationList.put("Id", id);
                    orderTypeLocationList.put("IndicationMethod", indicationMethod);
                    orderTypeLocationList.put("IsSettingsExist", isSettingsExist);
                    orderTypeLocationList.put("LocationId", locationId);
                    orderTypeLocationList.put("LocationLabel", locationLabel);
                    orderTypeLocationList.put("OrderType", orderType);
                    orderTypeLocationList.put("SpecificLocation", specificLocation);
                    orderTypeLocationList.put("TextBoxInstructions", textBoxInstructions);
                    orderTypeLocationList.put("TextboxRangeFrom", textboxRangeFrom);
                    orderTypeLocationList.put("TextboxRangeTo", textboxRangeTo);
                    orderTypeLocationList.put("UserId", userId);
                    orderTypeLocationArray.add(orderTypeLocationList);
                }
                // The flags are reset before the scan so that only rows in this reply can turn one
                // on.
                if (orderTypeLocationArray.size() != 0) {
                    pickupEnabled = "false";
                    shippingEnabled = "false";
                    deliveryEnabled = "false";
                    for (int i = 0; i < orderTypeLocationArray.size(); i++) {

                        if (orderTypeLocationArray.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")) {
                            if (orderTypeLocationArray.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                pickupEnabled = "true";
                            }
                        } else if (orderTypeLocationArray.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
                                || orderTypeLocationArray.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")) {
                            // do nothing

                        } else {
                            if (orderTypeLocationArray.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                shippingEnabled = "true";
                            }
                        }


                        if (orderTypeLocationArray.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")) {
                            if (orderTypeLocationArray.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                deliveryEnabled = "true";
                            }
                        }

                    }
                }
            }
            // Runs once parsing finishes, so the menu is drawn with the flags this reply produced.
            refreshMenuUi();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Selects the stored location entries for locId, records their custom order types, and sends
     * the pickup-settings and GeneralSettings requests. Both requests use the locationId field
     * rather than locId, and every caller here passes that field. A caller must therefore set the
     * field before calling.
     */
    public void loadLocationSettings(String locId) {
        try {

            locationList.clear();

            SharedPreferences sharedPrefs =
                    PreferenceManager.getDefaultSharedPreferences(this);
            Gson jsonParser = new Gson();

            // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
            // builds an ArrayList of HashMap<String, String> rather than untyped maps.
            Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType();
            // LIST holds a JSON array of string maps. When it is absent Gson returns null, the
            // loop below throws NullPointerException, and the outer catch skips both requests.
            ArrayList<HashMap<String, String>> myList = (ArrayList<HashMap<String, String>>) jsonParser.fromJson(sharedPrefs.getString("LIST", null), type);


            for (int i = 0; i < myList.size(); i++) {

                // Entries whose LocationId is 0 are skipped. The rest are kept only when their id
                // equals locId, ignoring case.
                if (!myList.get(i).get("LocationId").equalsIgnoreCase("0")) {

                    if (myList.get(i).get("LocationId").equalsIgnoreCase(locId)) {
                        locationList.add(myList.get(i));
                    }

                }
            }


            // One match gives its CustomOrderTypes. With several matches the loop overwrites each
            // time, so the last match's value remains. With none, customOrderTypes keeps its
            // previous value.
            if (locationList.size() == 1) {

                customOrderTypes = locationList.get(0).get("CustomOrderTypes");

            } else {
                for (int positionGPS = 0; positionGPS < locationList.size(); positionGPS++) {
                    customOrderTypes = locationList.get(positionGPS).get("CustomOrderTypes");
                }
            }
            // Both requests are sent one after the other. Each reply is handled by
            // responseListener whenever it arrives.
            requestOrderTypes();


            //GeneralSettings
            try {
                // The GeneralSettings request carries the location as a query parameter rather
                // than in a JSON body.
                String urlGeneralSettings = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY" + "&LocationId=" + locationId;
                GeneralSettingsRequest generalSettingsRequest = new GeneralSettingsRequest();
                generalSettingsRequest.send(responseListener, urlGeneralSettings, "GeneralSettings");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads CorporateOrder and ShowMenuprice from each row, so the fields end with the last row's
     * values. Both are then saved to the CorporateOrdering preferences. A reply without
     * GeneralsettingsList throws inside the try, and the preferences are left as they were.
     */
    public void parseGeneralSettings(JSONObject json) {
        try {
            JSONArray mainproperties = json.getJSONArray("GeneralsettingsList");
            SharedPreferences.Editor corporateordering;
            // With no rows both values become false. The editor first commits a clear and then
            // puts the new values, which the single commit after the branches writes.
            if (mainproperties.length() == 0) {
                corporateOrdering = "false";
                showMenuPrice = "false";

                corporateordering = getSharedPreferences("CorporateOrdering", MODE_PRIVATE).edit();
                corporateordering.clear();
                corporateordering.commit();

                corporateordering.putString("CorporateOrdering", corporateOrdering);
                corporateordering.putString("ShowMenuPrice", showMenuPrice);
            } else {

                for (int t = 0; t < mainproperties.length(); t++) {
                    JSONObject mJSONObject = mainproperties.getJSONObject(t);
                    String allowFutureOrder = "";
                    if (!mJSONObject.isNull("AllowFutureOrder") && !TextUtils.isEmpty(mJSONObject.getString("AllowFutureOrder"))) {
                        allowFutureOrder = mJSONObject.getString("AllowFutureOrder");
                    }
                    String corporateorder = "";
                    // A missing, null or empty CorporateOrder sets both fields to false. The
                    // showMenuPrice set here is replaced a few lines below, because ShowMenuprice
                    // is read for every row.
                    if (!mJSONObject.isNull("CorporateOrder")) {

                        if (!TextUtils.isEmpty(mJSONObject.getString("CorporateOrder"))) {
                            corporateorder = mJSONObject.getString("CorporateOrder");
                            corporateOrdering = mJSONObject.getString("CorporateOrder");
                        } else {
                            corporateorder = "false";
                            corporateOrdering = "false";
                            showMenuPrice = "false";
                        }

                    } else {
                        corporateorder = "false";
                        corporateOrdering = "false";
                        showMenuPrice = "false";
                    }
                    String customtaxapplicable = "";
                    if (!mJSONObject.isNull("CustomTaxApplicable") && !TextUtils.isEmpty(mJSONObject.getString("CustomTaxApplicable"))) {
                        customtaxapplicable = mJSONObject.getString("CustomTaxApplicable");
                    }
                    String foodpreparationtime = "";
                    if (!mJSONObject.isNull("FoodPreparationTime") && !TextUtils.isEmpty(mJSONObject.getString("FoodPreparationTime"))) {
                        foodpreparationtime = mJSONObject.getString("FoodPreparationTime");
                    }
                    String foodpreparartiontimetype = "";
                    if (!mJSONObject.isNull("FoodPreparationTimeType") && !TextUtils.isEmpty(mJSONObject.getString("FoodPreparationTimeType"))) {
                        foodpreparartiontimetype = mJSONObject.getString("FoodPreparationTimeType");
                    }
                    String itemprocessingminuted = "";
                    if (!mJSONObject.isNull("ItemProcessingMinutes") && !TextUtils.isEmpty(mJSONObject.getString("ItemProcessingMinutes"))) {
                        itemprocessingminuted = mJSONObject.getString("ItemProcessingMinutes");
                    }
                    String moreitems = "";
                    if (!mJSONObject.isNull("MoreItems") && !TextUtils.isEmpty(mJSONObject.getString("MoreItems"))) {
                        moreitems = mJSONObject.getString("MoreItems");
                    }
                    String ordersmadeupto = "";
                    if (!mJSONObject.isNull("OrdersMadeUpto") && !TextUtils.isEmpty(mJSONObject.getString("OrdersMadeUpto"))) {
                        ordersmadeupto = mJSONObject.getString("OrdersMadeUpto");
                    }
                    String showmenuprice = "";
                    // The key is read exactly as spelled, with a lower-case p. A missing, null or
                    // empty value gives false.
                    if (!mJSONObject.isNull("ShowMenuprice") && !TextUtils.isEmpty(mJSONObject.getString("ShowMenuprice"))) {
                        showmenuprice = mJSONObject.getString("ShowMenuprice");
                        showMenuPrice = mJSONObject.getString("ShowMenuprice");
                    } else {
                        showmenuprice = "false";
                        showMenuPrice = "false";
                    }
                    String tax = "";
                    if (!mJSONObject.isNull("Tax") && !TextUtils.isEmpty(mJSONObject.getString("Tax"))) {
                        tax = mJSONObject.getString("Tax");
                    }
                    String taxlabel = "";
                    if (!mJSONObject.isNull("Taxlabel") && !TextUtils.isEmpty(mJSONObject.getString("Taxlabel"))) {
                        taxlabel = mJSONObject.getString("Taxlabel");
                    }


                }


                // The clear is committed before the new values are put, so the preferences end
                // holding only these two keys.
                corporateordering = getSharedPreferences("CorporateOrdering", MODE_PRIVATE).edit();
                corporateordering.clear();
                corporateordering.commit();

                corporateordering.putString("CorporateOrdering", corporateOrdering);
                corporateordering.putString("ShowMenuPrice", showMenuPrice);

            }
            // Writes the values put in whichever branch ran.
            corporateordering.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the stored menu categories, or requests them when a refresh is needed
     */
    public void refreshMenuUi() {
        // Draws the category list from the local table or refetches it. A refetch happens when
        // MenuRefreshStatusList is true (its default), when the stored and current order types
        // differ, or when the table is empty.
        String menuRefresh = getSharedPreferences("MenuRefreshCheck", MODE_PRIVATE).getString("MenuRefreshStatusList", "True");

        SharedPreferences oldorderttype = getSharedPreferences("MenuStoredOrderType", MODE_PRIVATE);
        String oldorder = oldorderttype.getString("OrderType", "");

        SharedPreferences neworderttype = getSharedPreferences("MenuOrderType", MODE_PRIVATE);
        String neworder = neworderttype.getString("OrderType", "");

        getSharedPreferences("OLDLOCATION", MODE_PRIVATE);

        // The condition reduces to: refresh when the flag is true or the two order types differ.
        // For example, stored Pickup and current Delivery force a refresh even after
        // handleMenuCategories has set the flag to False; equal types refresh only while the flag
        // is true.
        if ((oldorder.equalsIgnoreCase(neworder) && menuRefresh.equalsIgnoreCase("true")) || !(oldorder.equalsIgnoreCase(neworder))) {
            menuRefresh = "true";
        }

        // SHOWPOPUP is false only when pickup, shipping and delivery are all false and there are
        // no custom order types. While the flags are still null, before parsePickupSettings has
        // run, it is true.
        SharedPreferences.Editor canmake = getSharedPreferences("CANMAKEORDERS", MODE_PRIVATE).edit();
        canmake.clear();
        if (pickupEnabled != null && shippingEnabled != null
                && pickupEnabled.equalsIgnoreCase("false") && shippingEnabled.equalsIgnoreCase("false")
                && TextUtils.isEmpty(customOrderTypes)
                && deliveryEnabled.equalsIgnoreCase("false")) {
            clickText.setVisibility(View.VISIBLE);
            clickText.setText("Online ordering is currently not available but feel free to browse our menu.");
            canmake.putBoolean("SHOWPOPUP", false);
        } else {
            clickText.setVisibility(View.VISIBLE);
            clickText.setText("Select Category");
            canmake.putBoolean("SHOWPOPUP", true);
        }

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


            Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            clickText.setTypeface(typeface);
        }
        canmake.commit();
        CategoryDbHelper categoryDbHelper = new CategoryDbHelper(this);

        List<CategoryEntry> categoriesList = categoryDbHelper.getAllCategories();

        // The fetch path resets both menu tables through onUpgrade and requests
        // GetNewMenuCategories for the current MenuOrderType. handleMenuCategories then refills
        // the tables, clears the refresh flag and draws the list.
        if (menuRefresh.equalsIgnoreCase("true") || categoriesList.size() == 0) {

            CategoryDbHelper categoryDbHelper1 = new CategoryDbHelper(this);
            SQLiteDatabase sqLiteDatabase1 = categoryDbHelper1.getWritableDatabase();
            categoryDbHelper1.onUpgrade(sqLiteDatabase1, 1, 2);


            MenuItemRepository subCategoryDbHelper = new MenuItemRepository(this);
            SQLiteDatabase subCategorySqLiteDatabase = subCategoryDbHelper.getWritableDatabase();
            subCategoryDbHelper.onUpgrade(subCategorySqLiteDatabase, 1, 2);
            SharedPreferences neworderttypenew = getSharedPreferences("MenuOrderType", MODE_PRIVATE);
            String getneworderType = neworderttypenew.getString("OrderType", "");
            try {
                JSONObject menuobj = new JSONObject();
                menuobj.put("AppId", appId);
                menuobj.put("GetAction", "GetNewMenuCategories");
                menuobj.put("LocationId", locationId);
                menuobj.put("OrderType", getneworderType);
                new ServiceRequest().send(responseListener, menuobj, "MobileAppservice.svc/json/GetNewMenuCategories?APIKEY=YOUR_API_KEY", "GetNewMenuCategories");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The cache path builds visibleCategories from the stored rows, one string map per
            // category, with the same keys handleMenuCategories uses.
            if (categoriesList.size() != 0) {
                // For YOUR_CATERING_MENU_APP_ID the rows depend on the Menu preference. catering
                // or Order select rows through getCategoriesByCatering; any other value adds
                // nothing, because neither branch inside the loop matches.
                if (appId.equalsIgnoreCase("YOUR_CATERING_MENU_APP_ID")) {

                    SharedPreferences deliveryorpickup = getSharedPreferences("deliveryOrPickupcheck", MODE_PRIVATE);
                    String menuType = deliveryorpickup.getString("Menu", "");
                    List<CategoryEntry> cateList1 = categoriesList;
                    if (menuType.equalsIgnoreCase("catering")) {
                        cateList1 = categoryDbHelper.getCategoriesByCatering("Catering");

                    } else if (menuType.equalsIgnoreCase("Order")) {
                        cateList1 = categoryDbHelper.getCategoriesByCatering("Order");
                    }
                    for (CategoryEntry record : cateList1) {
                        HashMap<String, String> itemList;
                        if (menuType.equalsIgnoreCase("catering")) {
                            itemList = new HashMap<String, String>();
                            itemList.put("CategoryId", record.categoryId);
                            itemList.put("Name", record.name);
                            itemList.put("Active", record.active);
                            itemList.put("AllLocations", record.allLocations);
                            itemList.put("AppId", record.appId);
                            itemList.put("CatTimings", record.catTimings);
                            itemList.put("Description", record.description);
                            itemList.put("EntityType", record.entityType);
                            itemList.put("ThumbnailURL", record.thumbnailUrl);
                            itemList.put("TimePeriodId", record.timePeriodId);
                            itemList.put("TimePeriodName", record.timePeriodName);
                            itemList.put("TimeStatus", record.timeStatus);
                            itemList.put("ViewOnly", record.viewOnly);
                            visibleCategories.add(itemList);

                        } else if (menuType.equalsIgnoreCase("Order")) {
                            itemList = new HashMap<String, String>();
                            itemList.put("CategoryId", record.categoryId);
                            itemList.put("Name", record.name);
                            itemList.put("Active", record.active);
                            itemList.put("AllLocations", record.allLocations);
                            itemList.put("AppId", record.appId);
                            itemList.put("CatTimings", record.catTimings);
                            itemList.put("Description", record.description);
                            itemList.put("EntityType", record.entityType);
                            itemList.put("ThumbnailURL", record.thumbnailUrl);
                            itemList.put("TimePeriodId", record.timePeriodId);
                            itemList.put("TimePeriodName", record.timePeriodName);
                            itemList.put("TimeStatus", record.timeStatus);
                            itemList.put("ViewOnly", record.viewOnly);
                            visibleCategories.add(itemList);
                        }
                    }
                } else {

                    for (CategoryEntry record : categoriesList) {
                        HashMap<String, String> itemList = new HashMap<String, String>();
                        itemList.put("CategoryId", record.categoryId);
                        itemList.put("Name", record.name);
                        itemList.put("Active", record.active);
                        itemList.put("AllLocations", record.allLocations);
                        itemList.put("AppId", record.appId);
                        itemList.put("CatTimings", record.catTimings);
                        itemList.put("Description", record.description);
                        itemList.put("EntityType", record.entityType);
                        itemList.put("ThumbnailURL", record.thumbnailUrl);
                        itemList.put("TimePeriodId", record.timePeriodId);
                        itemList.put("TimePeriodName", record.timePeriodName);
                        itemList.put("TimeStatus", record.timeStatus);
                        itemList.put("ViewOnly", record.viewOnly);
                        visibleCategories.add(itemList);
                    }

                    // This app shows one category at a time and steps through them
                    if (appId.equalsIgnoreCase("YOUR_SECTIONED_MENU_APP_ID")) {
                        // In sectioned mode, -1 becomes 0 and every category stays in
                        // visibleCategories. Any other value moves the list into allCategories and
                        // keeps only the category at listPosition. For example, five categories
                        // with listPosition 2 leave only the third category in view.
                        if (listPosition == -1) {
                            listPosition = 0;
                        } else {
                            if (visibleCategories.size() != 0) {
                                allCategories.addAll(visibleCategories);
                                visibleCategories.clear();
                                visibleCategories.add(allCategories.get(listPosition));

                                if (visibleCategories.size() != 0) {
                                    orderButton.setVisibility(View.VISIBLE);
                                } else {
                                    orderButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // Outside sectioned mode every category is shown at once, so the step
                        // button is hidden.
                        orderButton.setVisibility(View.GONE);
                    }
                }
            }
            // An empty list ends in a dialog whose only button finishes the activity, since there
            // is nothing to order from.
            if (visibleCategories.size() == 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingLonestar.this);
                builder.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.show();
                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                String fontPath = null;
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

                    Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    negativeButton.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    messageText.setTypeface(typeface);
                    clickText.setTypeface(typeface);

                }

            }

            // Redraws with the same indicator, adapter, saved-category and listener setup the
            // other handlers use.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
// After you set the adapter
            categoryListView.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));

            categoryAdapter = new CategoryExpandableAdapter(FoodOrderingLonestar.this, visibleCategories, companyName, employeeUserId, employeeName, employeeEmailId,
                    userId, firstName, userEmail, lastName, logo, companyId, pageName, appId, appName, locationId, reorder, addressId, backgroundColor, foreColour, buttonTextColor, tabColor,
                    headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);

            categoryListView.setOnGroupClickListener(categoryAdapter);

            categoryListView.setAdapter(categoryAdapter);

            SharedPreferences categorySaveList = getSharedPreferences("SaveCategoryId", MODE_PRIVATE);
            String savedCategoryId = categorySaveList.getString("CategoryId", "");
            if (!savedCategoryId.equalsIgnoreCase("")) {
                for (int i = 0; i < visibleCategories.size(); i++) {
                    if (savedCategoryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {
                        categoryListView.expandGroup(i);
                        selectedGroupIndex = i;
                        categoryListView.setSelectedGroup(i);
                        break;
                    }
                }
            }

            categoryListView.setOnGroupExpandListener(
                    new ExpandableListView.OnGroupExpandListener() {

                        @Override
                        public void onGroupExpand(int groupPosition) {
                            if (selectedGroupIndex != -1 && groupPosition != selectedGroupIndex) {
                                categoryListView.collapseGroup(selectedGroupIndex);
                            }
                            categoryListView.setSelection(groupPosition);
                            selectedGroupIndex = groupPosition;
                        }
                    });

            categoryListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                @Override
                public void onGroupCollapse(int groupPosition) {
                    categoryListView.setSelection(groupPosition);
                }
            });
            // Only the cache path dismisses the HUD here. The fetch path leaves it to
            // handleMenuCategories or onError.
            AppController.dismissProgressHud();

        }


        // A non-zero Length in MenuColorssettings1 means section bar colours are stored. With the
        // title shown, they override the title bar, icon and banner colours set in onCreate.
        SharedPreferences colorssettings = getSharedPreferences("MenuColorssettings1", MODE_PRIVATE);
        int colorlen = colorssettings.getInt("Length", 0);
        if (colorlen != 0) {

            SharedPreferences settings = getSharedPreferences("PageStyles", MODE_PRIVATE);
            String titleVisible = settings.getString("PageStylesShowTitle", "");

            if (!(titleVisible.equalsIgnoreCase("")) && titleVisible.equalsIgnoreCase("true")) {
                // These locals hide the tabColor and buttonTextColor fields, so the section
                // colours restyle the views without changing the values passed to adapters and
                // intents.
                String tabColor = colorssettings.getString("SectionBarColor", "");
                String buttonTextColor = colorssettings.getString("SectionBarTextColor", "");
                if (!buttonTextColor.equalsIgnoreCase("")) {
                    int colorTabColor = Color.parseColor(buttonTextColor);
                    headerText.setTextColor(colorTabColor);
                    cartSizeText.setTextColor(Color.parseColor(buttonTextColor));
                    backImage.setColorFilter(Color.parseColor(buttonTextColor), PorterDuff.Mode.MULTIPLY);
                    cartImage.setColorFilter(Color.parseColor(buttonTextColor), PorterDuff.Mode.MULTIPLY);
                    clickText.setTextColor(Color.parseColor(buttonTextColor));
                }

                if (!tabColor.equalsIgnoreCase("")) {
                    clickText.setBackgroundColor(Color.parseColor(tabColor));
                    Drawable d3 = AppUtils.buildSolidBackground(tabColor);
                    titleLayout.setBackground(d3);
                    float hearder_elevation = getResources().getDimension(R.dimen.hearder_elevation);
                    titleLayout.setElevation(hearder_elevation);

                    Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color to a darker shade of the section bar
                    int iColor = Color.parseColor(tabColor);
                    int a = Color.alpha(iColor);
                    int color1R = Math.round(Color.red(iColor) * 0.8f);
                    int color1G = Math.round(Color.green(iColor) * 0.8f);

                    StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(iColor) * 0.8f), 255, a, Math.min(color1R, 255), Math.min(color1G, 255), window);
                }
            } else {
                // Without a shown title, the banner uses the same fixed colours as in onCreate.
                clickText.setBackgroundColor(Color.parseColor("#eff5f6"));
                clickText.setTextColor(Color.parseColor("#37686e"));
            }


        } else {
            // Without stored section colours, only the hidden-title case is restyled, and the cart
            // count takes the header font when one is set.
            SharedPreferences pagestyles = getSharedPreferences("PageStyles", MODE_PRIVATE);
            String titleVisible = pagestyles.getString("PageStylesShowTitle", "");
            if ((titleVisible.equalsIgnoreCase("")) || !(titleVisible.equalsIgnoreCase("true"))) {
                cartSizeText.setTextColor(Color.parseColor("#000000"));
                backImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                clickText.setBackgroundColor(Color.parseColor("#eff5f6"));
                clickText.setTextColor(Color.parseColor("#37686e"));
            }
            // headerFontPath keeps its previous value for an unlisted name, because this chain
            // never resets it.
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
                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    headerFontPath = "fonts/franklin gothic book.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                    headerFontPath = "fonts/cambria.ttf";
                }

                Typeface typeface = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);

                cartSizeText.setTypeface(typeface);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // Recomputes the badge each time the screen returns, so items added on other screens show
        // here. The total is the sum of the descriptions entries parsed as integers whether or not
        // an ORDERTYPE is stored; ["3", "2"] shows 5.
        int itemcount = 0;
        cartStore = new MenuDataStore();

        if (!TextUtils.isEmpty(getSharedPreferences("ORDERTYPE", MODE_PRIVATE).getString("ORDERTYPE", null))) {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                itemcount += Integer.parseInt(MenuDataStore
                        .descriptions.get(i));
            }
        } else {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                itemcount += Integer.parseInt(MenuDataStore
                        .descriptions.get(i));
            }
        }

        cartSizeText.setText(String.valueOf(itemcount));
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes to super and is reported as handled. Any other key returns false, so
        // this activity leaves it unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;

    }


    /**
     * Requests the page list for locId. The reply reaches parsePageDetails through
     * responseListener under AppPageDetailsByAppId.
     */
    public void requestPageDetails(String locId) {
        try {

            JSONObject menuobj = new JSONObject();
            menuobj.put("AppId", appId);
            menuobj.put("LocationId", locId);
            new ServiceRequest().send(responseListener, menuobj, "MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY", "AppPageDetailsByAppId");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns the page rows into two ordered lists, home pages and navigation-menu pages, and saves
     * them as JSON in the default preferences under LISTICONS and LISTICONSNAVIGATIONMENU. A reply
     * with no pages saves nothing.
     */
    public void parsePageDetails(JSONObject response) {
        try {
            ArrayList<HashMap<String, String>> pagedetails = new ArrayList<HashMap<String, String>>();
            JSONArray pagedetail = response.getJSONArray("appPageDetails");

            if (pagedetail.length() != 0) {

                // Order values carry over to the next page when its key is missing
                String pageOrder = "";
                String homepagesorder = "";
                for (int i = 0; i < pagedetail.length(); i++) {
                    JSONObject node = pagedetail.getJSONObject(i);

                    // A new map for every row, so earlier rows already added to pagedetails are
                    // not overwritten.
                    pageDetailsMap = new HashMap<String, String>();
                    String pageName = "";
                    // A missing, null or empty text field becomes an empty string. HomePage and
                    // NavigationMenu default to false instead, so a page without them joins
                    // neither list.
                    if (!node.isNull("PageName") && !TextUtils.isEmpty(node.getString("PageName"))) {
                        pageName = node.getString("PageName");
                    }

                    // Order values are replaced only when the key exists. For example, page A with
                    // PageOrder 2 followed by page B without the key gives B order 2, while a key
                    // that is present but empty resets the value to empty.
                    if (node.has("HomePagesOrder")) {
                        if (!node.isNull("HomePagesOrder") && !TextUtils.isEmpty(node.getString("HomePagesOrder"))) {
                            homepagesorder = node.getString("HomePagesOrder");
                        } else {
                            homepagesorder = "";
                        }
                    }

                    if (node.has("PageOrder")) {
                        if (!node.isNull("PageOrder") && !TextUtils.isEmpty(node.getString("PageOrder"))) {
                            pageOrder = node.getString("PageOrder");
                        } else {
                            pageOrder = "";
                        }
                    }
                    String pageIcon = "";
                    if (!node.isNull("PageIconUrl") && !TextUtils.isEmpty(node.getString("PageIconUrl"))) {
                        pageIcon = node.getString("PageIconUrl");
                    }
                    String pageType = "";
                    if (!node.isNull("PageType") && !TextUtils.isEmpty(node.getString("PageType"))) {
                        pageType = node.getString("PageType");
                    }
                    String pageId = "";
                    if (!node.isNull("PageId") && !TextUtils.isEmpty(node.getString("PageId"))) {
                        pageId = node.getString("PageId");
                    }
                    String pageContent = "";
                    if (!node.isNull("PageContent") && !TextUtils.isEmpty(node.getString("PageContent"))) {
                        pageContent = node.getString("PageContent");
                    }
                    String type = "";
                    if (!node.isNull("Type") && !TextUtils.isEmpty(node.getString("Type"))) {
                        type = node.getString("Type");
                    }
                    String homePage = "false";
                    if (!node.isNull("HomePage") && !TextUtils.isEmpty(node.getString("HomePage"))) {
                        homePage = node.getString("HomePage");
                    }
                    String navigationMenu = "false";
                    if (!node.isNull("NavigationMenu") && !TextUtils.isEmpty(node.getString("NavigationMenu"))) {
                        navigationMenu = node.getString("NavigationMenu");
                    }


                    pageDetailsMap.put("PageName", pageName);
                    pageDetailsMap.put("PageIcon", pageIcon);
                    pageDetailsMap.put("PageType", pageType);
                    pageDetailsMap.put("PageId", pageId);
                    pageDetailsMap.put("PageContent", pageContent);
                    pageDetailsMap.put("Type", type);
                    pageDetailsMap.put("HomePage", homePage);
                    pageDetailsMap.put("NavigationMenu", navigationMenu);
                    pageDetailsMap.put("PageOrder", pageOrder);
                    pageDetailsMap.put("HomePagesOrder", homepagesorder);
                    pagedetails.add(pageDetailsMap);

                    // The preferences file name starts with companyId. secondtime is set to 1 and
                    // the HUD is dismissed inside the loop, so one row is enough for both.
                    SharedPreferences sharedcount = getSharedPreferences(companyId + "Sharedcount", MODE_PRIVATE);
                    final SharedPreferences.Editor editorcount = sharedcount.edit();
                    editorcount.putInt("secondtime", 1);
                    editorcount.commit();
                    AppController.dismissProgressHud();
                }

                ArrayList<HashMap<String, String>> nav_list_shared = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> home_list_shared = new ArrayList<HashMap<String, String>>();

                ArrayList<HashMap<String, String>> pagesHomeunsorted = new ArrayList<HashMap<String, String>>();

                ArrayList<HashMap<String, String>> pagesNavunsorted = new ArrayList<HashMap<String, String>>();
                // Pages are sorted into lists by their flags: NavigationMenu true goes to the
                // navigation lists and HomePage true to the home lists, and a page with both flags
                // goes to both. An empty order puts a page in the unsorted list of that kind.
                for (int i = 0; i < pagedetails.size(); i++) {
                    if (pagedetails.get(i).get("NavigationMenu").equalsIgnoreCase("true")) {
                        if (pagedetails.get(i).get("PageOrder").equalsIgnoreCase("")) {
                            pagesNavunsorted.add(pagedetails.get(i));
                        } else {
                            nav_list_shared.add(pagedetails.get(i));
                        }
                    }
                    if (pagedetails.get(i).get("HomePage").equalsIgnoreCase("true")) {
                        if (pagedetails.get(i).get("HomePagesOrder").equalsIgnoreCase("")) {
                            pagesHomeunsorted.add(pagedetails.get(i));
                        } else {
                            home_list_shared.add(pagedetails.get(i));
                        }

                    }
                }
                // Sorts by the numeric value of PageOrder, so 10 comes after 9. Integer.valueOf
                // throws NumberFormatException for an order that is not a number; the outer catch
                // takes it and nothing is saved.
                Collections.sort(nav_list_shared, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> a, HashMap<String, String> b) {
                        String t1 = a.get("PageOrder");
                        String t2 = b.get("PageOrder");


                        Integer x = Integer.valueOf(t1);
                        Integer y = Integer.valueOf(t2);
                        return x.compareTo(y);
                    }
                });

                Collections.sort(home_list_shared, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> a, HashMap<String, String> b) {
                        String t1 = a.get("HomePagesOrder");
                        String t2 = b.get("HomePagesOrder");


                        Integer x = Integer.valueOf(t1);
                        Integer y = Integer.valueOf(t2);
                        return x.compareTo(y);
                    }
                });


                ArrayList<HashMap<String, String>> home_list = new ArrayList<HashMap<String, String>>();

                ArrayList<HashMap<String, String>> nav_list = new ArrayList<HashMap<String, String>>();

                // Unordered pages come first in reply order, then ordered ones ascending. For
                // example, X unordered, Y with order 2 and Z with order 1 become X, Z, Y.
                home_list.addAll(pagesHomeunsorted);
                home_list.addAll(home_list_shared);


                nav_list.addAll(pagesNavunsorted);
                nav_list.addAll(nav_list_shared);

                SharedPreferences iconspages = PreferenceManager
                        .getDefaultSharedPreferences(this);
                final SharedPreferences.Editor editor = iconspages
                        .edit();

                Gson ListjsonParser = new Gson();
                String iconslist = ListjsonParser.toJson(home_list);
                String iconslistNavigationMenu = ListjsonParser.toJson(nav_list);

                // Gson turns each list of maps into a JSON array string, and both keys are written
                // in one commit.
                editor.putString("LISTICONS", iconslist);
                editor.putString("LISTICONSNAVIGATIONMENU", iconslistNavigationMenu);
                editor.commit();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so a cart icon disabled by a tap is enabled
        // again after returning from SubmitOrder. MenuItemAdapter.dialogEnabled is set to true at
        // the same time.
        cartImage.setEnabled(true);
        MenuItemAdapter.dialogEnabled = true;
    }

    /**
     * Stores a GetNewMenuCategories reply in the category and menu item tables, then rebuilds
     * visibleCategories from the table and draws the list. It records the order type the menu was
     * fetched for and clears the refresh flag, so refreshMenuUi uses the cache next time. A
     * JSONException part way through keeps the rows inserted so far and dismisses the HUD.
     */
    public void handleMenuCategories(JSONObject menuresponce) {
        SharedPreferences neworderttype = getSharedPreferences("MenuOrderType", MODE_PRIVATE);
        // Read before parsing, so MenuStoredOrderType records the order type this menu was
        // requested with.
        String orderType = neworderttype.getString("OrderType", "");
        JSONArray mainproperties;
        try {
            MenuItemRepository subcatDbHelpr = new MenuItemRepository(this);
            // has() is tested first, so getJSONArray runs only when MenuList exists. Because this
            // block returns, mainproperties is always assigned after it.
            if (!menuresponce.has("MenuList")
                    || (mainproperties = menuresponce.getJSONArray("MenuList")).length() == 0) {
                AppController.dismissProgressHud();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.show();
                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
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
                    Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    negativeButton.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    messageText.setTypeface(typeface);
                }
                return;
            }
            SQLiteDatabase db;

            for (int i = 0; i < mainproperties.length(); i++) {
                JSONObject mJSONObject = mainproperties.getJSONObject(i);
                // Values read with getString are required. A missing key throws JSONException,
                // which the catch at the end of the method takes.
                String active = mJSONObject.getString("Active");
                String allLocations = mJSONObject.getString("AllLocations");
                String appId = mJSONObject.getString("AppId");
                String catTimings = mJSONObject.getString("CatTimings");
                String categoryId = mJSONObject.getString("CategoryId");
                String description = mJSONObject.getString("Description");
                String entityType = mJSONObject.getString("EntityType");
                String thumbnailURL = mJSONObject.getString("ThumbnailURL");
                String timePeriodId = mJSONObject.getString("TimePeriodId");
                String timePeriodName = mJSONObject.getString("TimePeriodName");
                String timeStatus = mJSONObject.getString("TimeStatus");
                String name = mJSONObject.getString("Name").trim();
                String viewOnly = "";
                if (!mJSONObject.isNull("ViewOnly") && !TextUtils.isEmpty(mJSONObject.getString("ViewOnly"))) {
                    viewOnly = mJSONObject.getString("ViewOnly");
                }

                // For a JSON null, Android's getString returns the text null, so these fields are
                // replaced with empty strings when the value is null.
                if (mJSONObject.isNull("ThumbnailURL")) {
                    thumbnailURL = "";
                }

                if (mJSONObject.isNull("Description")) {
                    description = "";

                }
                // A helper is created, and the database opened and closed, for each category row.
                CategoryDbHelper catDbHelpr = new CategoryDbHelper(this);
                db = catDbHelpr.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("CategoryId", categoryId);
                values.put("Name", name);
                values.put("Active", active);
                values.put("AllLocations", allLocations);
                values.put("AppId", appId);
                values.put("CatTimings", catTimings);
                values.put("Description", description);
                values.put("EntityType", entityType);
                values.put("ThumbnailURL", thumbnailURL);
                values.put("TimePeriodId", timePeriodId);
                values.put("TimePeriodName", timePeriodName);
                values.put("TimeStatus", timeStatus);
                values.put("ViewOnly", viewOnly);

                db.insert("CategoriesDB", null, values);
                db.close();

                // Every category must carry an Item array; getJSONArray throws when it is missing.
                JSONArray subProperties = mJSONObject.getJSONArray("Item");

                for (int j = 0; j < subProperties.length(); j++) {

                    JSONObject subObject = subProperties.getJSONObject(j);
                    String subActive = subObject.getString("Active");
                    String subCatering = subObject.getString("Catering");
                    String subDescription = subObject.getString("Description");
                    String subEntityType = subObject.getString("EntityType");
                    String subGlutenItem = subObject.getString("GlutenFreeItem");
                    String subId = subObject.getString("Id");
                    String subName = subObject.getString("Name").trim();
                    String subOrdering = subObject.getString("Ordering");
                    String subPickUp = subObject.getString("PickUp");
                    String subPopularItem = subObject.getString("PopularItem");
                    String subPrice = subObject.getString("Price");
                    String subRawItem = subObject.getString("RawItem");
                    String subShipping = subObject.getString("Shipping");
                    String subSpicyItem = subObject.getString("SpicyItem");
                    String subThumbnail = subObject.getString("ThumbnailURL");
                    String subVegeterian = subObject.getString("Vegetarian");
                    String subImageUrl = subObject.getString("ImageUrl");
                    String subRecipeexist = subObject.getString("RecipeExist");
                    if (subObject.isNull("RecipeExist")) {
                        subRecipeexist = "";
                    }

                    String subVideolink = subObject.getString("VideoLinkURL");
                    if (subObject.isNull("VideoLinkURL")) {
                        subVideolink = "";
                    }

                    if (subObject.isNull("ThumbnailURL")) {
                        subThumbnail = "";
                    }
                    if (subObject.isNull("Description")) {
                        subDescription = "";
                    }

                    if (subObject.isNull("ThumbnailURL")) {
                        subThumbnail = "";
                    }
                    if (subObject.isNull("ImageUrl")) {
                        subImageUrl = "";
                    }


                    // The item helper created at the top is reused, but its database is opened and
                    // closed for each item inserted.
                    db = subcatDbHelpr.getWritableDatabase();
                    ContentValues subcatvalues = new ContentValues();
                    subcatvalues.put("CategoryId", categoryId);
                    subcatvalues.put("Id", subId);
                    subcatvalues.put("Active", subActive);
                    subcatvalues.put("Catering", subCatering);
                    subcatvalues.put("Description", subDescription);
                    subcatvalues.put("EntityType", subEntityType);
                    subcatvalues.put("GlutenFreeItem", subGlutenItem);
                    subcatvalues.put("Name", subName);
                    subcatvalues.put("Ordering", subOrdering);
                    subcatvalues.put("PickUp", subPickUp);
                    subcatvalues.put("PopularItem", subPopularItem);
                    subcatvalues.put("Price", subPrice);
                    subcatvalues.put("RawItem", subRawItem);
                    subcatvalues.put("Shipping", subShipping);
                    subcatvalues.put("SpicyItem", subSpicyItem);
                    subcatvalues.put("ThumbnailURL", subThumbnail);
                    subcatvalues.put("Vegetarian", subVegeterian);
                    subcatvalues.put("ImageUrl", subImageUrl);
                    subcatvalues.put("RecipeExist", subRecipeexist);
                    subcatvalues.put("VideoLinkURL", subVideolink);

                    db.insert("MenuSubCategories", null, subcatvalues);
                    db.close();

                    // Sub items are stored with their parent item's id as category id
                    if (!subObject.isNull("SubItem")) {
                        JSONArray banners = subObject.getJSONArray("SubItem");
                        for (int z = 0; z < banners.length(); z++) {
                            JSONObject bannerObj = banners.getJSONObject(z);
                            String subItemActive = bannerObj.getString("Active");
                            String subItemCatering = bannerObj.getString("Catering");
                            String subItemDescription = bannerObj.getString("Description");
                            String subItemEntityType = bannerObj.getString("EntityType");
                            String subItemGlutenItem = bannerObj.getString("GlutenFreeItem");
                            String subItemId = bannerObj.getString("Id");
                            String subItemName = bannerObj.getString("Name").trim();
                            String subItemOrdering = bannerObj.getString("Ordering");
                            String subItemPickUp = bannerObj.getString("PickUp");
                            String subItemPopularItem = bannerObj.getString("PopularItem");
                            String subItemPrice = bannerObj.getString("Price");
                            String subItemRawItem = bannerObj.getString("RawItem");
                            String subItemShipping = bannerObj.getString("Shipping");
                            String subItemSpicyItem = bannerObj.getString("SpicyItem");
                            String subItemThumbnail = bannerObj.getString("ThumbnailURL");
                            String subItemVegeterian = bannerObj.getString("Vegetarian");
                            String subItemImageUrl = bannerObj.getString("ImageUrl");

                            String subItemRecipeexist = bannerObj.getString("RecipeExist");
                            if (bannerObj.isNull("RecipeExist")) {
                                subItemRecipeexist = "";
                            }

                            String subItemVideolink = bannerObj.getString("VideoLinkURL");
                            if (bannerObj.isNull("VideoLinkURL")) {
                                subItemVideolink = "";
                            }

                            if (bannerObj.isNull("ImageUrl")) {
                                subItemImageUrl = "";
                            }

                            if (bannerObj.isNull("ThumbnailURL")) {
                                subItemThumbnail = "";
                            }

                            if (bannerObj.isNull("ThumbnailURL")) {
                                subItemThumbnail = "";
                            }

                            if (bannerObj.isNull("Description")) {
                                subItemDescription = "";
                            }
                            // Only sub items turn a null Price into an empty string. Items keep
                            // whatever getString returned for Price.
                            if (bannerObj.isNull("Price")) {
                                subItemPrice = "";
                            }


                            db = subcatDbHelpr.getWritableDatabase();
                            ContentValues subitemcatvalues = new ContentValues();
                            subitemcatvalues.put("CategoryId", subId);
                            subitemcatvalues.put("Id", subItemId);
                            subitemcatvalues.put("Active", subItemActive);
                            subitemcatvalues.put("Catering", subItemCatering);
                            subitemcatvalues.put("Description", subItemDescription);
                            subitemcatvalues.put("EntityType", subItemEntityType);
                            subitemcatvalues.put("GlutenFreeItem", subItemGlutenItem);
                            subitemcatvalues.put("Name", subItemName);
                            subitemcatvalues.put("Ordering", subItemOrdering);
                            subitemcatvalues.put("PickUp", subItemPickUp);
                            subitemcatvalues.put("PopularItem", subItemPopularItem);
                            subitemcatvalues.put("Price", subItemPrice);
                            subitemcatvalues.put("RawItem", subItemRawItem);
                            subitemcatvalues.put("Shipping", subItemShipping);
                            subitemcatvalues.put("SpicyItem", subItemSpicyItem);
                            subitemcatvalues.put("ThumbnailURL", subItemThumbnail);
                            subitemcatvalues.put("Vegetarian", subItemVegeterian);
                            subitemcatvalues.put("ImageUrl", subItemImageUrl);
                            subitemcatvalues.put("RecipeExist", subItemRecipeexist);
                            subitemcatvalues.put("VideoLinkURL", subItemVideolink);


                            db.insert("MenuSubCategories", null, subitemcatvalues);
                            db.close();
                        }
                    }
                }
            }
            // The clear is committed first, so only the new OrderType remains. refreshMenuUi
            // compares it with MenuOrderType on later calls.
            SharedPreferences.Editor oldorderttype = getSharedPreferences("MenuStoredOrderType", MODE_PRIVATE).edit();
            oldorderttype.clear();
            oldorderttype.commit();
            oldorderttype.putString("OrderType", orderType);
            oldorderttype.commit();

            SharedPreferences chechrefresh = getSharedPreferences("MenuRefreshCheck", MODE_PRIVATE);
            // False turns off the refresh-by-flag path in refreshMenuUi. Later calls reuse the
            // stored menu while the order type stays the same.
            chechrefresh.edit().putString("MenuRefreshStatusList", "False").commit();

            if (appId.equalsIgnoreCase("YOUR_CATERING_MENU_APP_ID")) {
                CategoryDbHelper catDbHelpr1 = new CategoryDbHelper(this);

                SharedPreferences deliveryorpickup = getSharedPreferences("deliveryOrPickupcheck", MODE_PRIVATE);
                String menuType = deliveryorpickup.getString("Menu", "");
                // Stays empty when the menu type is neither value, so the loop below adds nothing.
                List<CategoryEntry> cateList1 = new ArrayList<CategoryEntry>();
                if (menuType.equalsIgnoreCase("catering")) {
                    cateList1 = catDbHelpr1.getCategoriesByCatering("Catering");

                } else if (menuType.equalsIgnoreCase("Order")) {
                    cateList1 = catDbHelpr1.getCategoriesByCatering("Order");
                }
                for (CategoryEntry record : cateList1) {
                    HashMap<String, String> itemList;
                    if (menuType.equalsIgnoreCase("catering")) {
                        itemList = new HashMap<String, String>();
                        itemList.put("CategoryId", record.getCategoryId());
                        itemList.put("Name", record.getName());
                        itemList.put("Active", record.getActive());
                        itemList.put("AllLocations", record.getAllLocations());
                        itemList.put("AppId", record.getAppId());
                        itemList.put("CatTimings", record.getCatTimings());
                        itemList.put("Description", record.getDescription());
                        itemList.put("EntityType", record.getEntityType());
                        itemList.put("ThumbnailURL", record.getThumbnailUrl());
                        itemList.put("TimePeriodId", record.getTimePeriodId());
                        itemList.put("TimePeriodName", record.getTimePeriodName());
                        itemList.put("TimeStatus", record.getTimeStatus());
                        itemList.put("ViewOnly", record.getViewOnly());
                        visibleCategories.add(itemList);

                    } else if (menuType.equalsIgnoreCase("Order")) {
                        itemList = new HashMap<String, String>();
                        itemList.put("CategoryId", record.getCategoryId());
                        itemList.put("Name", record.getName());
                        itemList.put("Active", record.getActive());
                        itemList.put("AllLocations", record.getAllLocations());
                        itemList.put("AppId", record.getAppId());
                        itemList.put("CatTimings", record.getCatTimings());
                        itemList.put("Description", record.getDescription());
                        itemList.put("EntityType", record.getEntityType());
                        itemList.put("ThumbnailURL", record.getThumbnailUrl());
                        itemList.put("TimePeriodId", record.getTimePeriodId());
                        itemList.put("TimePeriodName", record.getTimePeriodName());
                        itemList.put("TimeStatus", record.getTimeStatus());
                        itemList.put("ViewOnly", record.getViewOnly());
                        visibleCategories.add(itemList);
                    }
                }
            } else {

                CategoryDbHelper catDbHelpr2 = new CategoryDbHelper(this);
                List<CategoryEntry> cateList2 = catDbHelpr2.getAllCategories();
                for (CategoryEntry record : cateList2) {
                    HashMap<String, String> itemList2 = new HashMap<String, String>();
                    itemList2.put("CategoryId", record.getCategoryId());
                    itemList2.put("Name", record.getName());
                    itemList2.put("Active", record.getActive());
                    itemList2.put("AllLocations", record.getAllLocations());
                    itemList2.put("AppId", record.getAppId());
                    itemList2.put("CatTimings", record.getCatTimings());
                    itemList2.put("Description", record.getDescription());
                    itemList2.put("EntityType", record.getEntityType());
                    itemList2.put("ThumbnailURL", record.getThumbnailUrl());
                    itemList2.put("TimePeriodId", record.getTimePeriodId());
                    itemList2.put("TimePeriodName", record.getTimePeriodName());
                    itemList2.put("TimeStatus", record.getTimeStatus());
                    itemList2.put("ViewOnly", record.getViewOnly());
                    visibleCategories.add(itemList2);
                }

                // Same sectioned-mode handling as in refreshMenuUi: -1 becomes 0 and shows
                // everything, while any other value moves the list into allCategories and shows
                // only the category at listPosition.
                if (appId.equalsIgnoreCase("YOUR_SECTIONED_MENU_APP_ID")) {

                    if (listPosition == -1) {
                        listPosition = 0;
                    } else {

                        if (visibleCategories.size() != 0) {
                            allCategories.addAll(visibleCategories);
                            visibleCategories.clear();
                            visibleCategories.add(allCategories.get(listPosition));

                            if (visibleCategories.size() != 0) {
                                orderButton.setVisibility(View.VISIBLE);
                            } else {
                                orderButton.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    orderButton.setVisibility(View.GONE);
                }
            }

            // Redraws with the same indicator, adapter, saved-category and listener setup used by
            // the other handlers.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
// After you set the adapter
            categoryListView.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));
            categoryAdapter = new CategoryExpandableAdapter(FoodOrderingLonestar.this, visibleCategories, companyName, employeeUserId, employeeName, employeeEmailId,
                    userId, firstName, userEmail, lastName, logo, companyId, pageName, appId, appName, locationId, reorder, addressId, backgroundColor, foreColour, buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);

            categoryListView.setOnGroupClickListener(categoryAdapter);

            categoryListView.setAdapter(categoryAdapter);

            SharedPreferences categorySaveList = getSharedPreferences("SaveCategoryId", MODE_PRIVATE);
            String savedCategoryId = categorySaveList.getString("CategoryId", "");
            if (!savedCategoryId.equalsIgnoreCase("")) {
                for (int i = 0; i < visibleCategories.size(); i++) {
                    if (savedCategoryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {

                        categoryListView.expandGroup(i);
                        selectedGroupIndex = i;
                        categoryListView.setSelectedGroup(i);
                        break;
                    }
                }
            }


            categoryListView.setOnGroupExpandListener(
                    new ExpandableListView.OnGroupExpandListener() {

                        @Override
                        public void onGroupExpand(int groupPosition) {

                            if (selectedGroupIndex != -1 && groupPosition != selectedGroupIndex) {
                                categoryListView.collapseGroup(selectedGroupIndex);
                            }
                            categoryListView.setSelection(groupPosition);
                            selectedGroupIndex = groupPosition;
                        }
                    });

            categoryListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                @Override
                public void onGroupCollapse(int groupPosition) {
                    categoryListView.setSelection(groupPosition);
                }
            });
            AppController.dismissProgressHud();

        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }

    /**
     * Records in POINTSORMUNCHIES whether points are on for the location: YES only when the first
     * row's PointStatus reads true, and NO in every other case. While refreshPoints is true, each
     * of these outcomes then requests page details for locationId.
     */
    public void parseRestaurantPoints(JSONObject json) {
        try {
            SharedPreferences pointsormunchies = getSharedPreferences("POINTSORMUNCHIES", MODE_PRIVATE);
            // Cleared first so that a POINTS value from an earlier location cannot remain.
            pointsormunchies.edit().clear().commit();
            JSONArray pointsarray = json.getJSONArray("RestaurantPointList");
            if (pointsarray != null) {
                if (pointsarray.length() != 0) {
                    JSONObject pointobj = pointsarray.getJSONObject(0);
                    if (pointobj.has("PointStatus")) {
                        // toString makes a boolean true and the text true compare the same way,
                        // ignoring case.
                        if (pointobj.get("PointStatus").toString().equalsIgnoreCase("true")) {
                            pointsormunchies.edit().putString("POINTS", "YES").commit();
                            if (refreshPoints) {
                                String locationID = locationId;
                                requestPageDetails(locationID);
                            }
                        } else {
                            pointsormunchies.edit().putString("POINTS", "NO").commit();
                            if (refreshPoints) {
                                String locationID = locationId;
                                requestPageDetails(locationID);
                            }
                        }
                    } else {
                        pointsormunchies.edit().putString("POINTS", "NO").commit();
                        if (refreshPoints) {
                            String locationID = locationId;
                            requestPageDetails(locationID);
                        }
                    }
                } else {
                    pointsormunchies.edit().putString("POINTS", "NO").commit();
                    if (refreshPoints) {
                        String locationID = locationId;
                        requestPageDetails(locationID);
                    }
                }
            } else {
                pointsormunchies.edit().putString("POINTS", "NO").commit();
                if (refreshPoints) {
                    String locationID = locationId;
                    requestPageDetails(locationID);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 299 with RESULT_OK, the returned CategoryId is looked up in
        // visibleCategories. The last matching index wins, and no match gives group 0. The adapter
        // loads that group's items before the group is expanded.
        if (requestCode == 299 && resultCode == RESULT_OK) {
            String categoryId = data.getStringExtra("CategoryId");
            if (categoryId != null) {
                int groupPosition = 0;
                for (int i = 0; i < visibleCategories.size(); i++) {
                    if (categoryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {
                        groupPosition = i;
                    }

                }
                categoryAdapter.loadCategoryItems(groupPosition);
                categoryListView.expandGroup(groupPosition);
            }
        }

    }

    /**
     * Shows the add-items alert on the given activity, sized from the dialog dimensions and set in
     * its body font. The OK button is handled by DismissClickListener2.
     */
    public static void showEmptyCartAlert(FoodOrderingLonestar lonestar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(lonestar);
        builder.setMessage("Please add items to your order");
        builder.setPositiveButton("OK",
                new DismissClickListener2(lonestar));
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();

        TextView messageText = (TextView) dialog
                .findViewById(android.R.id.message);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Pixels divided by density give the scaled size setTextSize expects; 48 pixels at density
        // 3 gives 16.
        float dialogbuttonsTextSize = lonestar.getResources().getDimension(
                R.dimen.alertdialog_buttons_text_size)
                / lonestar.getResources().getDisplayMetrics().density;
        positiveButton.setTextSize((int) dialogbuttonsTextSize);

        DialogStyler.styleAlertDialog(
                messageText,
                (int) (lonestar.getResources().getDimension(R.dimen.alertdialog_message_text_size) / lonestar.getResources().getDisplayMetrics().density),
                positiveButton, Color.BLACK,
                Color.BLACK);

        // Reads the body font from the activity passed in. A null or empty name leaves the
        // dialog's default typeface.
        String bodyFont = lonestar.fontStyle;
        // fontPath stays null for an unlisted font name, and the default typeface is then used.
        if (bodyFont != null && !bodyFont.equalsIgnoreCase("")) {
            String fontPath = null;
            if (bodyFont.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(lonestar.getAssets(), fontPath);
            positiveButton.setTypeface(typeface);
            messageText.setTypeface(typeface);
        }

    }
}
