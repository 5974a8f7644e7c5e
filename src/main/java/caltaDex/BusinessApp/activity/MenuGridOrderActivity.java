/*
 * Shows the ordering menu as a two-column grid of food categories, with a cart badge, item search
 * and a checkout button that passes the session on to SubmitOrder. onCreate reads the session from
 * intent extras and several SharedPreferences files, styles the header and buttons, then either
 * asks about a cart left at another location or calls loadOrderSettings directly.
 * loadOrderSettings sends the pickup-settings and general-settings requests, and apiCallback hands
 * every response to a parse method by its tag. The pickup-settings parse ends in refreshMenu,
 * which fills the grid from the local category table or requests the categories. Cart contents
 * live in the static lists of MenuDataStore and the order type in the ORDERTYPE preferences, and
 * both gate checkout.
 */
package caltaDex.BusinessApp.activity;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.DialogStyler;
import app.menu.MenuDataStore;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.TextLengthKt;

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
import android.graphics.drawable.LayerDrawable;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import app.menu2.AutoCompleteAdapter;
import app.menu2.CategoryGridAdapter;
import app.menu2.AddressFormActivity;
import app.menu2.AddressForm;

import app.drawable.AppUtils;
import app.alerts.ToastHelper;
import app.alert.MenuGridOrderListType;
import app.alert.MenuGridOrderDismissListener;

import app.database.AddressDbHelper;
import app.database.CategoryDbHelper;
import app.database.CategoryRecord;
import app.database.LocationDbHelper;
import app.database.MenuItemRepository;

import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import app.mapui.LoadingDialog;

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
 * Styling and session strings are public fields so that the listeners created in onCreate and the
 * parse methods run later by apiCallback can read them after onCreate has returned.
 */
public class MenuGridOrderActivity extends AppCompatActivity {
    /**
     * Family names pick the asset loaded by the repeated name-to-path mapping below. The size and
     * weight strings are not applied on this screen; they are only forwarded as extras to
     * SubmitOrder.
     */
    public String fontstyle, fontsize, fontweight, headerFontstyle, headerFontsize, headerFontweight, buttonFontstyle, buttonFontsize, buttonFontweight;
    public TextView messageTxt,cartSizeTxt;
    public ImageView cartImage;
    public Button checkOutBtn;
    /**
     * Identity and colour strings forwarded to SubmitOrder. Several start from the intent and are
     * then replaced in onCreate by values from the PageStyles and Homesettings preferences, so the
     * later value is the one that gets forwarded.
     */
    public String  titleVisible, companyId,userId,
            logoVisible,locationId, firstName, lastName,pageName, employeeUserId,employeeEmailId,employeeName,
            companyName,userEmail,addressId,logo,appId,foreColour,
            headerTextColor,tabColor,appName,buttonTextColor, bgColor;
    public RecyclerView categoriesRecyclerView, searchRecyclerView;
    public CustomAutoCompleteTextView autoCompleteTextView;
    public HashMap<String, String> pageDetailsMap;
    /**
     * Gate read by parseRestaurantPoints before it requests the app page details. It starts true.
     */
    public boolean isProceed = true;
    /**
     * Search toggle state: 1 while search results replace the category grid, 0 while the
     * categories show. The search icon's click listener and parseItemSearchResults read and set
     * it.
     */
    public int searchClick = 0;
    /**
     * Body typeface resolved from fontstyle in onCreate, and again by the location dialog and
     * parseMenuCategories. It stays null while fontstyle is empty.
     */
    public Typeface font;

    /**
     * Asset paths are kept as fields, so a family name outside the eight known ones leaves
     * whatever path was set before. On first use that is null, which gives Typeface.DEFAULT.
     */
    public String fontPath, buttonfontPath, headerfontPath;
    /**
     * Category rows shown in the grid, one map per category. It is static and is rebuilt by
     * refreshMenu and parseMenuCategories. It is handed to CategoryGridAdapter, and
     * onActivityResult searches it for the index of a returned category id.
     */
    public static ArrayList<HashMap<String, String>> pendingStringB0 = new ArrayList<>();
    /**
     * Copies of MenuDataStore.prices, titles and descriptions taken in onCreate through the
     * ArrayList copy constructor. Cart changes made afterwards do not reach these copies.
     */
    ArrayList<String> pendingArrayListB1 = new ArrayList<String>();
    ArrayList<String> pendingArrayList1B2 = new ArrayList<String>();
    ArrayList<String> pendingArrayListB3 = new ArrayList<String>();
    public ImageView searchIcon;
    /**
     * Order-type flags held as the strings true and false. parsePickupSettings sets delivery,
     * pickup and shipping; parseGeneralSettings sets corporate and menu price; loadOrderSettings
     * sets the custom order types. refreshMenu reads the delivery, pickup, shipping and custom
     * values to pick the banner text.
     */
    public String deliveryValue,shippingValue,pickupValue,corporateValue,showMenuPriceValue,customOrderTypeValue;
    /**
     * Entries of the stored LIST preference that belong to the current locationId. The list is
     * cleared and rebuilt on each loadOrderSettings call.
     */
    public ArrayList<HashMap<String, String>> locationCustomTypes = new ArrayList<HashMap<String, String>>();
    /**
     * Adapter of the category grid, replaced whenever the grid is rebuilt. onActivityResult calls
     * onItemSelected on whichever adapter was set last.
     */
    public CategoryGridAdapter categoryAdapter;
    public AppBarLayout mAppBarLayout;

    /**
     * Shown when checkout is tried with no order type or an empty MenuDataStore.prices list. The
     * dialog is shown before styling because its message view and buttons exist only after show().
     * Text sizes are the dimension in pixels divided by display density; for example, 48px at
     * density 3 gives setTextSize(16).
     */
    public static void showEmptyCartDialog(MenuGridOrderActivity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage("Please add items to your order");
        alertDialog.setPositiveButton("", new MenuGridOrderDismissListener(activity));
        AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(true);
        dialog.show();

        TextView msgTxt = (TextView) dialog.findViewById(android.R.id.message);
        // BUTTON1 is the positive button, the one button the builder above sets.
        Button button1 = dialog.getButton(DialogInterface.BUTTON1);
        button1.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
        // DialogStyler receives the message size, computed with the same pixels-over-density
        // conversion, and black for both colours.
        DialogStyler.styleAlertDialog(msgTxt, (int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density), button1, Color.BLACK, Color.BLACK);

        // The family name is matched case-insensitively to a bundled asset, so Verdana or verdana
        // both load fonts/verdana regular.ttf. A null or empty fontstyle skips font styling
        // altogether.
        if (activity.fontstyle != null && !activity.fontstyle.equalsIgnoreCase("")) {
            String fontFullPath = null;
            if (activity.fontstyle.equalsIgnoreCase("Arial")) {
                fontFullPath = "fonts/arial.ttf";
            } else if (activity.fontstyle.equalsIgnoreCase("Courier New")) {
                fontFullPath = "fonts/courier new.ttf";
            } else if (activity.fontstyle.equalsIgnoreCase("Georgia")) {
                fontFullPath = "fonts/georgia regular.ttf";
            } else if (activity.fontstyle.equalsIgnoreCase("Times New Roman")) {
                fontFullPath = "fonts/times new roman regular.ttf";
            } else if (activity.fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                fontFullPath = "fonts/Trebuchet MS.ttf";
            } else if (activity.fontstyle.equalsIgnoreCase("Verdana")) {
                fontFullPath = "fonts/verdana regular.ttf";
            } else if (activity.fontstyle.equalsIgnoreCase("Cambria")) {
                fontFullPath = "fonts/cambria.ttf";
            } else if (activity.fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontFullPath = "fonts/franklin gothic book.ttf";
            }

            // createFromAsset runs only when a path matched. A name outside the eight listed
            // families falls back to Typeface.DEFAULT instead of reaching the asset manager.
            Typeface tf = fontFullPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontFullPath);
            button1.setTypeface(tf);
            msgTxt.setTypeface(tf);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which is why it comes ahead of the
        // layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout has its own title row (R.id.title), styled further down, so the support
        // action bar is hidden when one exists.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_menu_grid_order);

        // Relaxes the main thread's StrictMode policy to permit every operation. The policy is
        // thread-wide, so it stays in force after this activity is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Rewrites PROMOPOPUP on every create. The clear is committed before the put, so
        // afterwards the file holds only PROMOPOPUPTYPE set to true.
        SharedPreferences.Editor promoEditor = getSharedPreferences("PROMOPOPUP", Context.MODE_PRIVATE).edit();
        promoEditor.clear();
        promoEditor.commit();
        promoEditor.putBoolean("PROMOPOPUPTYPE", true);
        promoEditor.commit();
        promoEditor.apply();

        // Reads the session passed by the caller. The colours, fonts, app id and company id read
        // here are overwritten a few lines below from preferences.
        final Intent intent = getIntent();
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
        String employeeAddressId = intent.getStringExtra("EMPLOYEEADDRID");
        companyId = intent.getStringExtra("KEY_COMPANYID");
        logo = intent.getStringExtra("Logo");
        appId = intent.getStringExtra("AppId");
        bgColor = intent.getStringExtra("bgColor");
        foreColour = intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");
        View mainlayout = findViewById(R.id.randomViewInMainLayout);
        fontsize = intent.getStringExtra("FontSize");
        fontstyle = intent.getStringExtra("FontStyle");
        fontweight = intent.getStringExtra("FontWeight");

        buttonFontsize = intent.getStringExtra("ButtonFontSize");
        buttonFontstyle = intent.getStringExtra("ButtonFontStyle");
        buttonFontweight = intent.getStringExtra("ButtonFontWeight");

        headerFontsize = intent.getStringExtra("HeaderFontSize");
        headerFontstyle = intent.getStringExtra("HeaderFontStyle");
        headerFontweight = intent.getStringExtra("HeaderFontWeight");
        logoVisible = intent.getStringExtra("LogoVisible");
        titleVisible = intent.getStringExtra("TitleVisible");

        appName = intent.getStringExtra("AppName");
        buttonTextColor=intent.getStringExtra("ButtonTextColor");
        tabColor=intent.getStringExtra("TabColor");

        String pageId=intent.getStringExtra("PageId");

        SharedPreferences sprefs=getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // The stored location id is used if present. The default argument is the field itself,
        // which is still null in a fresh instance, so a missing key leaves locationId null.
        locationId = sprefs.getString("locationid", locationId);


        AppSettings session = AppSettings.instance();

        // PageStyles values replace the intent's colour and font fields unconditionally, with an
        // empty default. A missing key therefore yields an empty string, and the equalsIgnoreCase
        // checks below then skip that piece of styling.
        SharedPreferences sharedPrefDefComboBo = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        bgColor = sharedPrefDefComboBo.getString("PageStylesBackgroundColor", "");
        String pageStylesBackgroundImageUrl = sharedPrefDefComboBo.getString("PageStylesBackgroundImageUrl", "");
        fontstyle = sharedPrefDefComboBo.getString("PageStylesBodyFont", "");
        foreColour = sharedPrefDefComboBo.getString("PageStylesBodyTextColor", "");
        tabColor = sharedPrefDefComboBo.getString("PageStylesButtonColor", "");
        // These three are final locals because the listeners created below capture them, both for
        // LoadingDialog and for the checkout button's press styling.
        final String pageStylesButtonHighlightColor = sharedPrefDefComboBo.getString("PageStylesButtonHighlightColor", "");
        final String pageStylesButtonOpacity = sharedPrefDefComboBo.getString("PageStylesButtonOpacity", "");
        final String pageStylesButtonShadowColor = sharedPrefDefComboBo.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = sharedPrefDefComboBo.getString("PageStylesButtonTextColor", "");
        buttonFontstyle = sharedPrefDefComboBo.getString("PageStylesButtonTextFont", "");
        final String pageStylesShowTitle = sharedPrefDefComboBo.getString("PageStylesShowTitle", "");
        headerTextColor = sharedPrefDefComboBo.getString("PageStylesTextColor", "");
        String pageStylesTitleBarColor = sharedPrefDefComboBo.getString("PageStylesTitleBarColor", "");
        headerFontstyle = sharedPrefDefComboBo.getString("PageStylesTitleBarFont", "");

        // Homesettings supplies the app name, app id and company id, again replacing the intent
        // values and defaulting to an empty string.
        SharedPreferences sharedPref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appName = sharedPref.getString("AppName", "");
        appId = sharedPref.getString("AppId", "");
        companyId = sharedPref.getString("CompanyId", "");

        MenuDataStore session1 = new MenuDataStore();
        // Copies of the cart lists as they stand when the screen is created.
        pendingArrayListB1 = new ArrayList<String>(MenuDataStore.prices);
        pendingArrayList1B2 = new ArrayList<String>(MenuDataStore.titles);
        pendingArrayListB3 = new ArrayList<String>(MenuDataStore.descriptions);

        cartImage = findViewById(R.id.cartimage);
        messageTxt= findViewById(R.id.click);

        // Checkout from the cart icon. The icon is disabled first so repeated taps cannot start
        // SubmitOrder twice. It is enabled again on the empty-cart path, by the back key in the
        // retry dialog, and in onStart when the screen returns.
        cartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartImage.setEnabled(false);
                // Internet_Service.isConnected is a static flag read at the moment of the tap; no
                // network call happens here.
                if( Internet_Service.isConnected) {

                    SharedPreferences sharedPref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    String type = sharedPref1.getString("ORDERTYPE", null);

                    // Checkout needs a non-empty ORDERTYPE value and at least one entry in
                    // MenuDataStore.prices. TextUtils.isEmpty treats null as empty, so a missing
                    // key leads to the empty-cart dialog.
                    if (!TextUtils.isEmpty(type) && MenuDataStore.prices.size() != 0) {
                        // The extras copy the session fields one for one. REORDER is put
                        // explicitly as null, and LocationId comes from the resolved locationId
                        // field.
                        Intent startLoginAcitvity = new Intent(MenuGridOrderActivity.this, SubmitOrder.class);
                        startLoginAcitvity.putExtra("CompanyName", companyName);
                        startLoginAcitvity.putExtra("EMPLOYEEUSERID", employeeUserId);
                        startLoginAcitvity.putExtra("EMPLOYEENAME", employeeName);
                        startLoginAcitvity.putExtra("EMPLOYEEMAILID", employeeEmailId);

                        startLoginAcitvity.putExtra("UserId", userId);
                        startLoginAcitvity.putExtra("FirstName", firstName);
                        startLoginAcitvity.putExtra("LastName", lastName);
                        startLoginAcitvity.putExtra("UserEmail", userEmail);
                        startLoginAcitvity.putExtra("Logo", logo);
                        startLoginAcitvity.putExtra("AddressId", addressId);
                        startLoginAcitvity.putExtra("KEY_COMPANYID", companyId);
                        startLoginAcitvity.putExtra("PageName", pageName);
                        startLoginAcitvity.putExtra("AppId", appId);
                        startLoginAcitvity.putExtra("bgColor", bgColor);
                        startLoginAcitvity.putExtra("ForeColour", foreColour);
                        startLoginAcitvity.putExtra("AppName", appName);
                        startLoginAcitvity.putExtra("ButtonTextColor", buttonTextColor);
                        startLoginAcitvity.putExtra("TabColor", tabColor);
                        startLoginAcitvity.putExtra("HeaderTextColor", headerTextColor);
                        startLoginAcitvity.putExtra("FontSize", fontsize);
                        startLoginAcitvity.putExtra("FontStyle", fontstyle);
                        startLoginAcitvity.putExtra("FontWeight", fontweight);
                        startLoginAcitvity.putExtra("ButtonFontSize", buttonFontsize);
                        startLoginAcitvity.putExtra("ButtonFontStyle", buttonFontstyle);
                        startLoginAcitvity.putExtra("ButtonFontWeight", buttonFontweight);
                        startLoginAcitvity.putExtra("HeaderFontSize", headerFontsize);
                        startLoginAcitvity.putExtra("HeaderFontStyle", headerFontstyle);
                        startLoginAcitvity.putExtra("HeaderFontWeight", headerFontweight);
                        startLoginAcitvity.putExtra("REORDER", (String) null);
                        startLoginAcitvity.putExtra("LocationId", locationId);
                        startLoginAcitvity.putExtra("TitleVisible", titleVisible);
                        startLoginAcitvity.putExtra("LogoVisible", logoVisible);

                        startActivity(startLoginAcitvity);

                    } else {
                        cartImage.setEnabled(true);
                        showEmptyCartDialog(MenuGridOrderActivity.this);
                    }
                } else { // no connection: show the retry dialog

                    // Offline path: LoadingDialog is shown with the page fonts and button colours.
                    // Its dialog and OK button are reached through static fields, and the
                    // listeners are attached right after show().
                    LoadingDialog.show(MenuGridOrderActivity.this,fontstyle,buttonFontstyle,tabColor,buttonTextColor,pageStylesButtonShadowColor,pageStylesButtonOpacity,pageStylesButtonHighlightColor);

                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // OK does nothing while still offline. The dialog stays up until the
                            // flag turns true or back is pressed.
                            if(Internet_Service.isConnected) {

                                // The dialog is cancelled first, then the same order-type and cart
                                // checks as the online path decide between SubmitOrder and the
                                // empty-cart dialog.
                                LoadingDialog.dialog.cancel();

                                SharedPreferences sharedPref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                String type = sharedPref1.getString("ORDERTYPE", null);

                                if (!TextUtils.isEmpty(type) && MenuDataStore.prices.size() != 0) {
                                    Intent startLoginAcitvity = new Intent(MenuGridOrderActivity.this, SubmitOrder.class);
                                    startLoginAcitvity.putExtra("CompanyName", companyName);
                                    startLoginAcitvity.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    startLoginAcitvity.putExtra("EMPLOYEENAME", employeeName);
                                    startLoginAcitvity.putExtra("EMPLOYEEMAILID", employeeEmailId);

                                    startLoginAcitvity.putExtra("UserId", userId);
                                    startLoginAcitvity.putExtra("FirstName", firstName);
                                    startLoginAcitvity.putExtra("LastName", lastName);
                                    startLoginAcitvity.putExtra("UserEmail", userEmail);
                                    startLoginAcitvity.putExtra("Logo", logo);
                                    startLoginAcitvity.putExtra("AddressId", addressId);
                                    startLoginAcitvity.putExtra("KEY_COMPANYID", companyId);
                                    startLoginAcitvity.putExtra("PageName", pageName);
                                    startLoginAcitvity.putExtra("AppId", appId);
                                    startLoginAcitvity.putExtra("bgColor", bgColor);
                                    startLoginAcitvity.putExtra("ForeColour", foreColour);
                                    startLoginAcitvity.putExtra("AppName", appName);
                                    startLoginAcitvity.putExtra("ButtonTextColor", buttonTextColor);
                                    startLoginAcitvity.putExtra("TabColor", tabColor);
                                    startLoginAcitvity.putExtra("HeaderTextColor", headerTextColor);
                                    startLoginAcitvity.putExtra("FontSize", fontsize);
                                    startLoginAcitvity.putExtra("FontStyle", fontstyle);
                                    startLoginAcitvity.putExtra("FontWeight", fontweight);
                                    startLoginAcitvity.putExtra("ButtonFontSize", buttonFontsize);
                                    startLoginAcitvity.putExtra("ButtonFontStyle", buttonFontstyle);
                                    startLoginAcitvity.putExtra("ButtonFontWeight", buttonFontweight);
                                    startLoginAcitvity.putExtra("HeaderFontSize", headerFontsize);
                                    startLoginAcitvity.putExtra("HeaderFontStyle", headerFontstyle);
                                    startLoginAcitvity.putExtra("HeaderFontWeight", headerFontweight);
                                    startLoginAcitvity.putExtra("REORDER", (String) null);
                                    startLoginAcitvity.putExtra("LocationId", locationId);
                                    startLoginAcitvity.putExtra("TitleVisible", titleVisible);
                                    startLoginAcitvity.putExtra("LogoVisible", logoVisible);

                                    startActivity(startLoginAcitvity);

                                } else {
                                    cartImage.setEnabled(true);
                                    showEmptyCartDialog(MenuGridOrderActivity.this);
                                }
                            }
                        }
                    });


                    // The key listener returns true for every key, so only back has an effect: it
                    // re-enables the cart icon and dismisses the dialog.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                    {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                        {

                            if (keyCode == KeyEvent.KEYCODE_BACK)
                            {
                                cartImage.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        autoCompleteTextView = (CustomAutoCompleteTextView) findViewById(R.id.autocomplete);
        searchIcon = findViewById(R.id.button1);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.AppBarLayout);
        cartSizeTxt= findViewById(R.id.cartsize);


        // The badge shows the sum of the MenuDataStore.descriptions entries parsed as integers;
        // for example, ["2","1","3"] gives 6. Both branches of the order-type check sum the same
        // list. Each entry must be a decimal integer string, or parseInt throws
        // NumberFormatException out of onCreate.
        int cartCount = 0;
        SharedPreferences sharedPref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        String type = sharedPref1.getString("ORDERTYPE", null);

        if (!TextUtils.isEmpty(type)) {
        for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
            cartCount = cartCount + Integer.parseInt(MenuDataStore.descriptions.get(i));
         }
        }

        else {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                cartCount = cartCount + Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        }
        cartSizeTxt.setText(String.valueOf(cartCount));
        final TextView headerTxt = findViewById(R.id.Header);
        LinearLayout searchLayout = findViewById(R.id.Searchlayout);
        checkOutBtn = findViewById(R.id.CheckOut);

        // The header text defaults to the PageStylesPageName preference and is replaced below when
        // common settings are on.
        String name = sharedPrefDefComboBo.getString("PageStylesPageName", "");
        String status = sharedPrefDefComboBo.getString("PageStylesCommonSettings", "");
        // With common settings on, the first visit stores this screen's PageName under
        // OrderPageName and clears the first-start flag. Later visits reuse the stored name,
        // falling back to Order if it was never written.
        if (status.equalsIgnoreCase("true")){
            SharedPreferences sharedPrefDefComboBo1 = getSharedPreferences("PageStylesOrderPageName", Context.MODE_PRIVATE);
            if (sharedPrefDefComboBo1.getBoolean("PageStylesOrderPageNamefirstStart", true)) {
                SharedPreferences.Editor prefsPrivateEditor = sharedPrefDefComboBo1.edit();
                prefsPrivateEditor.putString("OrderPageName", pageName);
                prefsPrivateEditor.putBoolean("PageStylesOrderPageNamefirstStart", false);
                prefsPrivateEditor.apply();
            }
            name = sharedPrefDefComboBo1.getString("OrderPageName", "Order");
        }
        headerTxt.setText(name);
        LinearLayout titleLayout = findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
        ImageView backButton = findViewById(R.id.tbackbtn);

        // Title styling has three branches. A show-title value of true uses the PageStyles title
        // bar colour, header font and header text colour. Any other non-empty value, and an empty
        // value too, colour the bar with bgColor.
        if(!pageStylesShowTitle.equalsIgnoreCase("") && pageStylesShowTitle.equalsIgnoreCase("true")) {
            // An empty app_id string resource shows the header text and hides the search row. Any
            // other app_id hides the header and shows search.
            if (getResources().getString(R.string.app_id).equalsIgnoreCase("")) {
                headerTxt.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            } else {
                headerTxt.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
            }

            // With a title bar colour set, the banner, the title row and the status bar all take
            // it, and the row gets the header elevation dimension.
            if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
                messageTxt.setBackgroundColor(Color.parseColor(pageStylesTitleBarColor));
                titleLayout.setBackground(AppUtils.buildSolidBackground(pageStylesTitleBarColor));
                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                Window window = this.getWindow();
                // Clearing the translucent flag and enabling system-bar background drawing are
                // what allow a status bar colour to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Each channel is multiplied by 0.8 and rounded, and alpha is kept. For #FF3366,
                // red 255 becomes 204, green 51 becomes 41 and blue 102 becomes 82. The Math.min
                // caps hold each result at or below 255.
                int color = Color.parseColor(pageStylesTitleBarColor);
                int alpha = Color.alpha(color);
                int red = Math.round(Color.red(color) * 0.8f);
                int green = Math.round(Color.green(color) * 0.8f);
                // status bar gets a darker shade of the title bar color
                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
            }

            // The header font goes to the header, the cart count and the search field. It uses the
            // same eight-family table and Typeface.DEFAULT fallback, with a local path so each
            // lookup starts from null.
            if (!headerFontstyle.equalsIgnoreCase("")) {
                String fontFullPath = null;
                if (headerFontstyle.equalsIgnoreCase("Arial")) {
                    fontFullPath = "fonts/arial.ttf";
                } else if (headerFontstyle.equalsIgnoreCase("Courier New")) {
                    fontFullPath = "fonts/courier new.ttf";
                } else if (headerFontstyle.equalsIgnoreCase("Georgia")) {
                    fontFullPath = "fonts/georgia regular.ttf";
                } else if (headerFontstyle.equalsIgnoreCase("Times New Roman")) {
                    fontFullPath = "fonts/times new roman regular.ttf";
                } else if (headerFontstyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontFullPath = "fonts/Trebuchet MS.ttf";
                } else if (headerFontstyle.equalsIgnoreCase("Verdana")) {
                    fontFullPath = "fonts/verdana regular.ttf";
                } else if (headerFontstyle.equalsIgnoreCase("Cambria")) {
                    fontFullPath = "fonts/cambria.ttf";
                } else if (headerFontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontFullPath = "fonts/franklin gothic book.ttf";
                }

                Typeface tf = fontFullPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontFullPath);
                headerTxt.setTypeface(tf);
                cartSizeTxt.setTypeface(tf);
                autoCompleteTextView.setTypeface(tf);
            }
            // The header text colour also tints the cart and back icons with MULTIPLY. White
            // pixels of an icon take the colour, and darker pixels stay dark.
            if (!headerTextColor.equalsIgnoreCase("")) {
                headerTxt.setTextColor(Color.parseColor(headerTextColor));
                cartSizeTxt.setTextColor(Color.parseColor(headerTextColor));
                cartImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                messageTxt.setTextColor(Color.parseColor(headerTextColor));
            }
        }
        else {
            if(!pageStylesShowTitle.equalsIgnoreCase("")) {
                if (getResources().getString(R.string.app_id).equalsIgnoreCase("")) {
                    headerTxt.setVisibility(View.INVISIBLE);
                    searchLayout.setVisibility(View.GONE);
                } else {
                    headerTxt.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                }

                // bgColor here is the PageStyles background colour read earlier. The title row
                // uses the zero-elevation dimension, and the status bar gets the same 0.8
                // darkening, done inline with Color.argb.
                if (!bgColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(AppUtils.buildSolidBackground(bgColor));
                    titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(bgColor);
                    int alpha = Color.alpha(color);
                    int red = Math.round(Color.red(color) * 0.8f);
                    int green = Math.round(Color.green(color) * 0.8f);
                    int blue = Math.round(Color.blue(color) * 0.8f);
                    red = Math.min(red, 255);
                    green = Math.min(green, 255);
                    blue = Math.min(blue, 255);
                    int darkerColor = Color.argb(alpha, red, green, blue);
                    window.setStatusBarColor(darkerColor);

                }
            }
            else {
                // With no show-title value at all, visibility follows the same app_id rule. When
                // app_id is empty the header is INVISIBLE rather than GONE, so it still takes up
                // its space.
                if (getResources().getString(R.string.app_id).equalsIgnoreCase("")) {
                    headerTxt.setVisibility(View.INVISIBLE);
                    searchLayout.setVisibility(View.GONE);
                } else {
                    headerTxt.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                }
                if (!bgColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(AppUtils.buildSolidBackground(bgColor));
                    titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(bgColor);
                    int alpha = Color.alpha(color);
                    int red = Math.round(Color.red(color) * 0.8f);
                    int green = Math.round(Color.green(color) * 0.8f);
                    int blue = Math.round(Color.blue(color) * 0.8f);
                    red = Math.min(red, 255);
                    green = Math.min(green, 255);
                    blue = Math.min(blue, 255);
                    int darkerColor = Color.argb(alpha, red, green, blue);
                    window.setStatusBarColor(darkerColor);

                }
            }
            backButton.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            cartSizeTxt.setTextColor(Color.parseColor(""));
            messageTxt.setBackgroundColor(Color.parseColor(""));
            messageTxt.setTextColor(Color.parseColor(""));
        }

        // MenuColorssettings1 overrides apply only when its stored Length is non-zero. The same
        // Length also decides the checkout button colours and how the touch listener restores
        // them.
        SharedPreferences sharedPrefDefComboBo2 = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int loginlength = sharedPrefDefComboBo2.getInt("Length", 0);

        if (loginlength != 0) {

            // Section bar colours are used only when show-title is true. SectionBarTextColor
            // recolours the header, the icons and the banner text; SectionBarColor colours the
            // banner, the title row, the status bar and the app bar.
            if(!pageStylesShowTitle.equalsIgnoreCase("") && pageStylesShowTitle.equalsIgnoreCase("true")) {

                String appbarColor = sharedPrefDefComboBo2.getString("SectionBarColor", "");
                String appbarText = sharedPrefDefComboBo2.getString("SectionBarTextColor", "");

                if (!appbarText.equalsIgnoreCase("")) {
                    headerTxt.setTextColor(Color.parseColor(appbarText));
                    // The back icon's filter colour is whatever TextColorUtils.applyTextColor
                    // returns for this colour and the cart count view.
                    backButton.setColorFilter(TextColorUtils.applyTextColor(appbarText, cartSizeTxt, appbarText), PorterDuff.Mode.MULTIPLY);
                    cartImage.setColorFilter(Color.parseColor(appbarText), PorterDuff.Mode.MULTIPLY);
                    messageTxt.setTextColor(Color.parseColor(appbarText));
                }

                if (!appbarColor.equalsIgnoreCase("")) {
                    messageTxt.setBackgroundColor(Color.parseColor(appbarColor));
                    titleLayout.setBackground(AppUtils.buildSolidBackground(appbarColor));
                    titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // Same 0.8 darkening per channel as the title bar case, applied to the section
                    // bar colour.
                    int color = Color.parseColor(appbarColor);
                    int alpha = Color.alpha(color);
                    int red = Math.round(Color.red(color) * 0.8f);
                    int green = Math.round(Color.green(color) * 0.8f);
                    StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha, Math.min(red, 255), Math.min(green, 255), window);

                    mAppBarLayout.setBackgroundColor(Color.parseColor(appbarColor));
                }

            }
            else {
                messageTxt.setBackgroundColor(Color.parseColor(""));
                messageTxt.setTextColor(Color.parseColor(""));
            }


        } else {

            // Without section-bar settings the header text is hidden, whatever the branch above
            // chose. The header font, when set, goes only to the cart count.
            headerTxt.setVisibility(View.GONE);
            if(pageStylesShowTitle.equalsIgnoreCase("") || !pageStylesShowTitle.equalsIgnoreCase("true")) {

                backButton.setColorFilter(TextColorUtils.applyTextColor("", cartSizeTxt, ""), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                messageTxt.setBackgroundColor(Color.parseColor(""));
                messageTxt.setTextColor(Color.parseColor(""));
            }
                if (!headerFontstyle.equalsIgnoreCase("")) {

                    if (headerFontstyle.equalsIgnoreCase("Arial")) {

                        headerfontPath = "fonts/arial.ttf";
                    } else if (headerFontstyle.equalsIgnoreCase("Courier New")) {

                        headerfontPath = "fonts/courier new.ttf";
                    } else if (headerFontstyle.equalsIgnoreCase("Georgia")) {

                        headerfontPath = "fonts/georgia regular.ttf";
                    } else if (headerFontstyle.equalsIgnoreCase("Times New Roman")) {

                        headerfontPath = "fonts/times new roman regular.ttf";
                    } else if (headerFontstyle.equalsIgnoreCase("Trebuchet MS")) {

                        headerfontPath = "fonts/Trebuchet MS.ttf";
                    } else if (headerFontstyle.equalsIgnoreCase("Verdana")) {

                        headerfontPath = "fonts/verdana regular.ttf";
                    } else if (headerFontstyle.equalsIgnoreCase("Cambria")) {

                        headerfontPath = "fonts/cambria.ttf";
                    } else if (headerFontstyle.equalsIgnoreCase("Franklin Gothic Book")) {

                        headerfontPath = "fonts/franklin gothic book.ttf";
                    }
                    // The header path is a field here, so an unlisted family keeps the earlier
                    // path, or gets Typeface.DEFAULT if none was set.
                    Typeface customtypeface = headerfontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerfontPath);
                    cartSizeTxt.setTypeface(customtypeface);
                }

        }

        // The button font is resolved through the buttonfontPath field and applied only to the
        // checkout button. An unlisted family keeps the earlier path, which is null on first use
        // and gives Typeface.DEFAULT.
        if (!buttonFontstyle.equalsIgnoreCase("")) {

            if (buttonFontstyle.equalsIgnoreCase("Arial")) {

                buttonfontPath = "fonts/arial.ttf";
            } else if (buttonFontstyle.equalsIgnoreCase("Courier New")) {

                buttonfontPath = "fonts/courier new.ttf";
            } else if (buttonFontstyle.equalsIgnoreCase("Georgia")) {

                buttonfontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontstyle.equalsIgnoreCase("Times New Roman")) {

                buttonfontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontstyle.equalsIgnoreCase("Trebuchet MS")) {

                buttonfontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontstyle.equalsIgnoreCase("Verdana")) {

                buttonfontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontstyle.equalsIgnoreCase("Cambria")) {

                buttonfontPath = "fonts/cambria.ttf";
            } else if (buttonFontstyle.equalsIgnoreCase("Franklin Gothic Book")) {

                buttonfontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface buttonCustomFont = buttonfontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonfontPath);
            checkOutBtn.setTypeface(buttonCustomFont);
        }

        // Checkout colours with section settings present: ButtonTextColor and ButtonBGColor from
        // MenuColorssettings1 take priority over the PageStyles text colour and tabColor. An empty
        // stored value falls back to the PageStyles one.
        if (loginlength != 0) {
            String butontext = sharedPrefDefComboBo2.getString("ButtonTextColor", "");
            String buttonbackground = sharedPrefDefComboBo2.getString("ButtonBGColor", "");

            if (butontext.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutBtn.setTextColor(Color.parseColor(buttonTextColor));
            } else {
                checkOutBtn.setTextColor(Color.parseColor(butontext));
            }

            if (buttonbackground.equalsIgnoreCase("")) {
                ButtonStyler2.styleButton(pageStylesButtonOpacity, tabColor, pageStylesButtonShadowColor, checkOutBtn);
            } else {
               ButtonStyler2.styleButton(pageStylesButtonOpacity, buttonbackground, pageStylesButtonShadowColor, checkOutBtn);
            }

        }
        else {
            // Without section settings the button is styled only when tabColor is set. An opacity
            // string such as 0.8 is parsed to a float and passed to fadeButton as both values; a
            // non-numeric opacity throws NumberFormatException here.
            if (!tabColor.equalsIgnoreCase("")) {

                if (!buttonTextColor.equalsIgnoreCase("")) checkOutBtn.setTextColor(Color.parseColor(buttonTextColor));
                ButtonStyler2.styleButton(pageStylesButtonOpacity, tabColor, pageStylesButtonShadowColor, checkOutBtn);
                if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) {
                    float a = Float.parseFloat(pageStylesButtonOpacity);
                    AnimationHelper.fadeButton(a, a, true, checkOutBtn);
                }

            }
        }

        // Final copies let the anonymous touch listener read the Length and the preferences file
        // after onCreate returns.
        final int finalLoginlength1 = loginlength;
        final SharedPreferences finalSharedPrefDefComboBo21 = sharedPrefDefComboBo2;
        // Press feedback: ACTION_DOWN swaps in a highlight background built from tabColor and the
        // highlight colour. ACTION_UP or ACTION_CANCEL restores the resting styling chosen above
        // for the same Length case. Returning false leaves the event unconsumed, so the click
        // listener still receives the tap.
        checkOutBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // a set opacity value is parsed before the highlighted background is set
                    if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(pageStylesButtonOpacity);
                    LayerDrawable shape = AppUtils.buildSimpleBackground(tabColor, pageStylesButtonHighlightColor);
                    checkOutBtn.setBackground(shape);

                }
                else {

                    // Cancel, for example when a press leaves the button, and up both rebuild the
                    // resting style. Move events match neither check and change nothing.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (finalLoginlength1 == 0) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutBtn.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler2.styleButton(pageStylesButtonOpacity, tabColor, pageStylesButtonShadowColor, checkOutBtn);

                            if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) {
                                float a = Float.parseFloat(pageStylesButtonOpacity);
                                AnimationHelper.fadeButton(a, a, true, checkOutBtn);
                            }
                        } else {
                            // The colours are read from the preferences again at each release
                            // rather than reused from onCreate, so the restored style follows the
                            // current stored values.
                            String butontext = finalSharedPrefDefComboBo21.getString("ButtonTextColor", "");
                            String buttonbackground = finalSharedPrefDefComboBo21.getString("ButtonBGColor", "");

                            if (butontext.equalsIgnoreCase("")) {
                                if (!buttonTextColor.equalsIgnoreCase("")) checkOutBtn.setTextColor(Color.parseColor(buttonTextColor));
                            } else {
                                checkOutBtn.setTextColor(Color.parseColor(butontext));
                            }

                            if (buttonbackground.equalsIgnoreCase("")) {
                                ButtonStyler2.styleButton(pageStylesButtonOpacity, tabColor, pageStylesButtonShadowColor, checkOutBtn);
                            } else {
                                ButtonStyler2.styleButton(pageStylesButtonOpacity, buttonbackground, pageStylesButtonShadowColor, checkOutBtn);
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {


                        if (finalLoginlength1 == 0) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutBtn.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler2.styleButton(pageStylesButtonOpacity, tabColor, pageStylesButtonShadowColor, checkOutBtn);
                            if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) {
                                float a = Float.parseFloat(pageStylesButtonOpacity);
                                AnimationHelper.fadeButton(a, a, true, checkOutBtn);
                            }
                        } else {
                            String butontext = finalSharedPrefDefComboBo21.getString("ButtonTextColor", "");
                            String buttonbackground = finalSharedPrefDefComboBo21.getString("ButtonBGColor", "");

                            if (butontext.equalsIgnoreCase("")) {
                                if (!buttonTextColor.equalsIgnoreCase("")) checkOutBtn.setTextColor(Color.parseColor(buttonTextColor));
                            } else {
                                checkOutBtn.setTextColor(Color.parseColor(butontext));
                            }

                            if (buttonbackground.equalsIgnoreCase("")) {
                                ButtonStyler2.styleButton(pageStylesButtonOpacity, tabColor, pageStylesButtonShadowColor, checkOutBtn);
                            } else {
                                ButtonStyler2.styleButton(pageStylesButtonOpacity, buttonbackground, pageStylesButtonShadowColor, checkOutBtn);
                            }
                        }
                    }
                }
                return false;
            }
        });

        // Same checkout flow as the cart icon, with the soft keyboard hidden first. The button
        // stays disabled until onStart, the empty-cart path or the retry dialog's back key enables
        // it again.
        checkOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) MenuGridOrderActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(checkOutBtn.getWindowToken(), 0);

                checkOutBtn.setEnabled(false);

                // Online checks and extras are identical to the cart icon path above.
                if( Internet_Service.isConnected) {

                    SharedPreferences sharedPref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    String type = sharedPref1.getString("ORDERTYPE", null);

                    if (!TextUtils.isEmpty(type) && MenuDataStore.prices.size() != 0) {
                        Intent startLoginAcitvity = new Intent(MenuGridOrderActivity.this, SubmitOrder.class);
                        startLoginAcitvity.putExtra("CompanyName", companyName);
                        startLoginAcitvity.putExtra("EMPLOYEEUSERID", employeeUserId);
                        startLoginAcitvity.putExtra("EMPLOYEENAME", employeeName);
                        startLoginAcitvity.putExtra("EMPLOYEEMAILID", employeeEmailId);

                        startLoginAcitvity.putExtra("UserId", userId);
                        startLoginAcitvity.putExtra("FirstName", firstName);
                        startLoginAcitvity.putExtra("LastName", lastName);
                        startLoginAcitvity.putExtra("UserEmail", userEmail);
                        startLoginAcitvity.putExtra("Logo", logo);
                        startLoginAcitvity.putExtra("AddressId", addressId);
                        startLoginAcitvity.putExtra("KEY_COMPANYID", companyId);
                        startLoginAcitvity.putExtra("PageName", pageName);
                        startLoginAcitvity.putExtra("AppId", appId);
                        startLoginAcitvity.putExtra("bgColor", bgColor);
                        startLoginAcitvity.putExtra("ForeColour", foreColour);
                        startLoginAcitvity.putExtra("AppName", appName);
                        startLoginAcitvity.putExtra("ButtonTextColor", buttonTextColor);
                        startLoginAcitvity.putExtra("TabColor", tabColor);
                        startLoginAcitvity.putExtra("HeaderTextColor", headerTextColor);
                        startLoginAcitvity.putExtra("FontSize", fontsize);
                        startLoginAcitvity.putExtra("FontStyle", fontstyle);
                        startLoginAcitvity.putExtra("FontWeight", fontweight);
                        startLoginAcitvity.putExtra("ButtonFontSize", buttonFontsize);
                        startLoginAcitvity.putExtra("ButtonFontStyle", buttonFontstyle);
                        startLoginAcitvity.putExtra("ButtonFontWeight", buttonFontweight);
                        startLoginAcitvity.putExtra("HeaderFontSize", headerFontsize);
                        startLoginAcitvity.putExtra("HeaderFontStyle", headerFontstyle);
                        startLoginAcitvity.putExtra("HeaderFontWeight", headerFontweight);
                        startLoginAcitvity.putExtra("REORDER", (String) null);
                        startLoginAcitvity.putExtra("LocationId", locationId);
                        startLoginAcitvity.putExtra("TitleVisible", titleVisible);
                        startLoginAcitvity.putExtra("LogoVisible", logoVisible);

                        startActivity(startLoginAcitvity);

                    } else {
                        checkOutBtn.setEnabled(true);
                        showEmptyCartDialog(MenuGridOrderActivity.this);
                    }


                } else { // no connection: show the retry dialog


                    // Offline retry for the checkout button; it differs from the cart icon version
                    // only in which control it re-enables.
                    LoadingDialog.show(MenuGridOrderActivity.this,fontstyle,buttonFontstyle,tabColor,buttonTextColor,pageStylesButtonShadowColor,pageStylesButtonOpacity,pageStylesButtonHighlightColor);

                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(Internet_Service.isConnected) {

                                // Once connected, the retry dialog is cancelled before the
                                // order-type and cart checks run.
                                LoadingDialog.dialog.cancel();

                                SharedPreferences sharedPref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                String type = sharedPref1.getString("ORDERTYPE", null);

                                if (!TextUtils.isEmpty(type) && MenuDataStore.prices.size() != 0) {
                                    Intent startLoginAcitvity = new Intent(MenuGridOrderActivity.this, SubmitOrder.class);
                                    startLoginAcitvity.putExtra("CompanyName", companyName);
                                    startLoginAcitvity.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    startLoginAcitvity.putExtra("EMPLOYEENAME", employeeName);
                                    startLoginAcitvity.putExtra("EMPLOYEEMAILID", employeeEmailId);

                                    startLoginAcitvity.putExtra("UserId", userId);
                                    startLoginAcitvity.putExtra("FirstName", firstName);
                                    startLoginAcitvity.putExtra("LastName", lastName);
                                    startLoginAcitvity.putExtra("UserEmail", userEmail);
                                    startLoginAcitvity.putExtra("Logo", logo);
                                    startLoginAcitvity.putExtra("AddressId", addressId);
                                    startLoginAcitvity.putExtra("KEY_COMPANYID", companyId);
                                    startLoginAcitvity.putExtra("PageName", pageName);
                                    startLoginAcitvity.putExtra("AppId", appId);
                                    startLoginAcitvity.putExtra("bgColor", bgColor);
                                    startLoginAcitvity.putExtra("ForeColour", foreColour);
                                    startLoginAcitvity.putExtra("AppName", appName);
                                    startLoginAcitvity.putExtra("ButtonTextColor", buttonTextColor);
                                    startLoginAcitvity.putExtra("TabColor", tabColor);
                                    startLoginAcitvity.putExtra("HeaderTextColor", headerTextColor);
                                    startLoginAcitvity.putExtra("FontSize", fontsize);
                                    startLoginAcitvity.putExtra("FontStyle", fontstyle);
                                    startLoginAcitvity.putExtra("FontWeight", fontweight);
                                    startLoginAcitvity.putExtra("ButtonFontSize", buttonFontsize);
                                    startLoginAcitvity.putExtra("ButtonFontStyle", buttonFontstyle);
                                    startLoginAcitvity.putExtra("ButtonFontWeight", buttonFontweight);
                                    startLoginAcitvity.putExtra("HeaderFontSize", headerFontsize);
                                    startLoginAcitvity.putExtra("HeaderFontStyle", headerFontstyle);
                                    startLoginAcitvity.putExtra("HeaderFontWeight", headerFontweight);
                                    startLoginAcitvity.putExtra("REORDER", (String) null);
                                    startLoginAcitvity.putExtra("LocationId", locationId);
                                    startLoginAcitvity.putExtra("TitleVisible", titleVisible);
                                    startLoginAcitvity.putExtra("LogoVisible", logoVisible);
                                    startActivity(startLoginAcitvity);

                                } else {

                                    checkOutBtn.setEnabled(true);
                                    showEmptyCartDialog(MenuGridOrderActivity.this);
                                }
                            }
                        }
                    });

                    // Every key is consumed; back re-enables the checkout button and dismisses the
                    // retry dialog.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                    {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                        {

                            if (keyCode == KeyEvent.KEYCODE_BACK)
                            {
                                checkOutBtn.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });

        // Resolves the body font into the font field here. The location dialog and
        // parseMenuCategories repeat the same resolution.
        if (!fontstyle.equalsIgnoreCase("")) {
            if (fontstyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontstyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontstyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontstyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontstyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            font = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
        }

        // The back arrow opens CustomApp_Home when online. Offline, it shows the retry dialog,
        // whose OK button opens home once the flag is true. Back in that dialog only dismisses it,
        // because this arrow is not disabled on tap.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( Internet_Service.isConnected) {

                    Intent intent = new Intent(MenuGridOrderActivity.this, CustomApp_Home.class);
                    startActivity(intent);
                }
                else{


                    LoadingDialog.show(MenuGridOrderActivity.this,fontstyle,buttonFontstyle,tabColor,buttonTextColor,pageStylesButtonShadowColor,pageStylesButtonOpacity,pageStylesButtonHighlightColor);

                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(Internet_Service.isConnected) {

                                LoadingDialog.dialog.cancel();
                                    Intent intent = new Intent(MenuGridOrderActivity.this, CustomApp_Home.class);
                                    startActivity(intent);
                            }
                        }
                    });


                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                    {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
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



        searchRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewItemsearch);
        categoriesRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewCategories);

        // A non-empty cart triggers the location check. OLDLOCATION holds the name, location id,
        // order type and custom order type saved with the cart. An empty cart goes straight to
        // loadOrderSettings.
        if(cartCount>0) {

            SharedPreferences sharedPref3 = getSharedPreferences("OLDLOCATION", Context.MODE_PRIVATE);
            final String sname = sharedPref3.getString("LOCATIONNAME", "");
            final String slocationid = sharedPref3.getString("LOCATIOONID", "");
            final String sordertype = sharedPref3.getString("ORDERTYPE", "");
            final String scustomordertypelabel = sharedPref3.getString("CUSTOMORDERTYPENAME", "");
            final String scustomordertypeId = sharedPref3.getString("CUSTOMORDERTYPEID", "");

            // A saved id that differs from locationId, ignoring case, opens the leave-or-stay
            // dialog. equalsIgnoreCase(null) is false, so a null locationId also opens it when the
            // cart has items.
            if (!slocationid.equalsIgnoreCase(locationId)) {

           // The title is a custom TextView so its size, colour, gravity and padding can come from
           // dimension and colour resources. The size uses the pixels-over-density conversion.
           AlertDialog.Builder  builder = new AlertDialog.Builder(this);

                int textSize = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
                TextView myMsg = new TextView(this);
                myMsg.setText("Hey You're Leaving!");
                myMsg.setTextSize(textSize);
                myMsg.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
                myMsg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                int leftPadding = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_left);
                int topPadding = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top);
                int rightPadding = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right);
                int bottomPadding = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom);
                myMsg.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                builder.setCustomTitle(myMsg);
                // The message quotes the saved location name from OLDLOCATION.
                builder.setMessage("Leaving \"" + sname + "\" will clear your cart. Are you sure you want to leave?");
                // Not cancelable, so the user has to pick one of the two buttons.
                builder.setCancelable(false);
                // Yes abandons the cart and goes home. The order-type and first-time preferences,
                // MenuDataStore, the nested item lists, the AppSettings order statics and the
                // Contact preferences are all cleared first.
                builder.setPositiveButton("Yes, I want Something else", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();


                        // Clearing ORDERTYPE is what makes later checkout attempts show the
                        // empty-cart dialog until an order type is chosen again.
                        SharedPreferences sharedPref7 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor7 = sharedPref7.edit();
                        editor7.clear();
                        editor7.commit();

                        SharedPreferences sharedPref63 = getSharedPreferences("FIRSTTIME", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor63 = sharedPref63.edit();
                        editor63.clear();
                        editor63.commit();

                        // clearAll is called on a new MenuDataStore instance; the cart lists read
                        // elsewhere on this screen are static members of that class.
                        MenuDataStore dbcart = new MenuDataStore();
                        dbcart.clearAll();

                        FoodOrderingCategeryItemDetails.nestedLists.clear();


                        AppSettings.instance();

                        // These AppSettings fields are static, so nulling them affects every
                        // screen that reads them. convenienceValue is reset to "0" rather than
                        // null.
                        AppSettings.addressId = null;
                        AppSettings.customOrderTypeName = null;
                        AppSettings.locationIdValue = null;
                        AppSettings.paymentMethod = null;

                        AppSettings.employeeUserId = null;
                        AppSettings.employeeName = null;
                        AppSettings.employeeEmail = null;
                        AppSettings.employeeUserId = null;
                        AppSettings.orderTypeLabel = null;
                        AppSettings.convenienceValue = "0";
                        AppSettings.cartItems = null;
                        AppSettings.customerDiscount = null;
                        AppSettings.deliveryZoneZip = null;
                        AppSettings.deliveryZoneTime = null;
                        AppSettings.cartCode = null;
                        AppSettings.defaultValue = null;
                        AppSettings.defaultNote = null;
                        AppSettings.cuisineName = null;
                        AppSettings.cartItemsList = null;
                        AppSettings.currencyCode = null;
                        AppSettings.deliveryNote = null;
                        AppSettings.userIdValue = null;
                        AppSettings.currencySymbol = null;
                        AppSettings.customOrderTypeLabel = null;
                        AppSettings.customOrderTypeId = null;

                        SharedPreferences sharedPref6 = getSharedPreferences("Contact", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor6 = sharedPref6.edit();
                        editor6.clear();
                        editor6.commit();

                        // onUpgrade is called directly, with versions 1 and 2, on the writable
                        // databases of the address, category and menu item helpers.
                        AddressDbHelper addrDb = new AddressDbHelper(MenuGridOrderActivity.this);
                        addrDb.onUpgrade(addrDb.getWritableDatabase(), 1, 2);

                        CategoryDbHelper categoryDbHelper = new CategoryDbHelper(MenuGridOrderActivity.this);
                        categoryDbHelper.onUpgrade(categoryDbHelper.getWritableDatabase(), 1, 2);

                        MenuItemRepository menuItemRepository = new MenuItemRepository(MenuGridOrderActivity.this);
                        menuItemRepository.onUpgrade(menuItemRepository.getWritableDatabase(), 1, 2);

                        // Home is started without finishing this activity.
                        Intent startLoginAcitvity = new Intent(MenuGridOrderActivity.this, CustomApp_Home.class);
                        startActivity(startLoginAcitvity);


                    }
                });
                // No keeps the cart by switching this screen back to the saved location. The id
                // goes to RestaurantName&Icon, the name and a SEARCHCOUNT of 1 to the default
                // preferences, the order type to ORDERTYPE, the custom order type to AppSettings,
                // and the id to ThemeLocationId.
                builder.setNegativeButton("No, continue here", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // locationId is reassigned first so every write and request below uses the
                        // saved location.
                        locationId = slocationid;

                        SharedPreferences prefs = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsPrivateEditor2 = prefs.edit();
                        // commit writes synchronously; the apply that follows commits the same
                        // editor again.
                        prefsPrivateEditor2.putString("locationid", locationId);
                        prefsPrivateEditor2.commit();
                        prefsPrivateEditor2.apply();


                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MenuGridOrderActivity.this);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("SEARCHCOUNT", 1);
                        editor.putString("LOCATIONNAME", sname);
                        editor.commit();
                        editor.apply();

                        SharedPreferences sharedPrefDef1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                        final SharedPreferences.Editor prefsPrivateEditors = sharedPrefDef1.edit();
                        prefsPrivateEditors.putString("ORDERTYPE", sordertype);
                        prefsPrivateEditors.apply();


                        AppSettings.instance();
                        AppSettings.customOrderTypeLabel = scustomordertypelabel;
                        AppSettings.customOrderTypeId = scustomordertypeId;

                        SharedPreferences sharedPref4 = getSharedPreferences("ThemeLocationId", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor4 = sharedPref4.edit();
                        editor4.putString("KEY_LOCATIONID", locationId);
                        editor4.commit();
                        editor4.apply();

                        // The location helper's database gets the same direct onUpgrade from 1 to
                        // 2 before fresh data is requested.
                        LocationDbHelper db = new LocationDbHelper(MenuGridOrderActivity.this);
                        db.onUpgrade(db.getWritableDatabase(), 1, 2);

                        // Two request chains start here. The points request leads to the
                        // page-details request, and loadOrderSettings leads through the pickup
                        // settings to the category grid.
                        getRestaurantPointsNew(locationId);

                        loadOrderSettings();


                    }
                });

                // The message and buttons are looked up after show() because the views exist only
                // once the dialog is shown. button1 is the positive button and button2 the
                // negative one.
                AlertDialog dialog = builder.create();
                dialog.show();

                TextView msgText1 = (TextView) dialog.findViewById(android.R.id.message);
                Button positiveButton = (Button) dialog.findViewById(android.R.id.button1);
                Button cencelButton = (Button) dialog.findViewById(android.R.id.button2);
                positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                cencelButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                // Sizes use the same pixels-over-density conversion as showEmptyCartDialog.
                msgText1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                // The body font goes to the message, both buttons and the custom title, using the
                // eight-family table and the fontPath field.
                if (!fontstyle.equalsIgnoreCase("")) {
                    if (fontstyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    font = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    msgText1.setTypeface(font);
                    positiveButton.setTypeface(font);
                    cencelButton.setTypeface(font);
                    myMsg.setTypeface(font);
                }
            }
            else {

                // The saved location matches, so there is nothing to ask; load the settings for
                // the current location.
                loadOrderSettings();
            }
        }
        else
        {
            loadOrderSettings();
        }

        // The keyboard's search action calls searchItems directly without changing searchClick;
        // parseItemSearchResults sets it to 1 when results arrive. Only the search action returns
        // true, so other actions keep their default handling.
        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // An empty query only shows a toast with the body font; no request is sent.
                    if (TextLengthKt.textLength(autoCompleteTextView) == 0) {
                        ToastHelper.showToast(MenuGridOrderActivity.this, "Please Enter Item Name.", fontstyle);
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);

                        searchItems();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // The suggestion adapter is built with the locationId and appId values current at this
        // point in onCreate.
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this, R.layout.autocomplete_list_item, locationId, appId);
        autoCompleteTextView.setAdapter(autoCompleteAdapter);

        // The icon acts as both search and clear. With searchClick at 1 it restores the category
        // grid, the search icon and an empty field; at 0 it hides the grid and searches. The
        // empty-text check runs first, so with an empty field either state only shows the toast.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextLengthKt.textLength(autoCompleteTextView) == 0) {
                    ToastHelper.showToast(MenuGridOrderActivity.this, "Please Enter Item Name.", fontstyle);
                } else {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchIcon.getWindowToken(), 0);

                    if (searchClick == 1) {
                        searchClick = 0;
                        categoriesRecyclerView.setVisibility(View.VISIBLE);
                        searchRecyclerView.setVisibility(View.GONE);
                        searchIcon.setImageResource(R.drawable.search1);
                        autoCompleteTextView.setText("");
                    } else {
                        searchClick = 1;
                        categoriesRecyclerView.setVisibility(View.GONE);
                        searchItems();
                    }
                }
            }
        });

    }

    /**
     * Recomputes the cart badge on every resume, so changes made to MenuDataStore while away show
     * up. It sums the descriptions entries the same way onCreate does.
     */
    @Override
    public void onResume(){
        super.onResume();
        Object cartTags = MenuDataStore.tags;

        int cartCount = 0;
        SharedPreferences sharedPref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        String type = sharedPref1.getString("ORDERTYPE", null);

        if (!TextUtils.isEmpty(type)) {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                cartCount = cartCount + Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                cartCount = cartCount + Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        }
        cartSizeTxt.setText(String.valueOf(cartCount));
    }
    /**
     * Back is passed to the superclass and reported as handled. Every other key returns false
     * without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Re-enables the two checkout controls that a tap disabled before starting SubmitOrder, so
     * they work again when the user returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        cartImage.setEnabled(true);
        checkOutBtn.setEnabled(true);

        // Each time this screen starts, the item adapter's click guard is set back to true.
        AddressFormActivity.deliveryConfirmed = true;

    }

    /**
     * Decides whether the category grid comes from the local table or must be fetched, and sets
     * the banner text and the SHOWPOPUP flag. It then either fills the grid or sends the request
     * whose response reaches parseMenuCategories.
     */
    public void refreshMenu(){
        pendingStringB0  = new ArrayList<HashMap<String, String>>();
        AddressDbHelper addressDbHelper = new AddressDbHelper(MenuGridOrderActivity.this);
        List<CategoryRecord> newMenuCategoryList = null;
        SharedPreferences sharedPref01 = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
        String ordertype = sharedPref01.getString("OrderType", "");
        SharedPreferences sharedPref001 = getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE);
        String ordertypestore = sharedPref001.getString("OrderType", "");
        SharedPreferences sharedPrefuI = getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
        String refreshpramater = sharedPrefuI.getString("MenuRefreshStatusList", "True");
        // Case 1: equal order types with the refresh flag true (its default) keep true and fetch.
        // Case 2: different order types force true, and if the table has rows, onUpgrade runs on
        // it first. Case 3: equal types with the flag False, as parseMenuCategories leaves it, use
        // the cached rows. The comparisons ignore case.
        if(ordertypestore.equalsIgnoreCase(ordertype) && refreshpramater.equalsIgnoreCase("true")) {
            refreshpramater = "true";
        }
        else if(!ordertypestore.equalsIgnoreCase(ordertype)) {
            newMenuCategoryList = addressDbHelper.getFoodCategories();
            refreshpramater = "true";
            if (newMenuCategoryList.size() != 0) {
                AddressDbHelper addressDbHelper2 = new AddressDbHelper(MenuGridOrderActivity.this);
                addressDbHelper2.onUpgrade(addressDbHelper2.getWritableDatabase(), 1, 2);
            }
        }

        List<CategoryRecord> categoryList = addressDbHelper.getFoodCategories();
        // CANMAKEORDERS is cleared and rewritten on each call. SHOWPOPUP is false only when
        // delivery, pickup and shipping are all false and customOrderTypeValue is empty; that same
        // case switches the banner to the browse-only message.
        SharedPreferences sharedPref = getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor1 = sharedPref.edit();
        prefsPrivateEditor1.clear();
        if (deliveryValue != null &&
                pickupValue != null &&
                deliveryValue.equalsIgnoreCase("false") &&
                pickupValue.equalsIgnoreCase("false") &&
                customOrderTypeValue.equalsIgnoreCase("")&&
                shippingValue.equalsIgnoreCase("false")) {
            messageTxt.setVisibility(View.VISIBLE);
            messageTxt.setText("Online ordering is currently not available but feel free to browse our menu.");
            prefsPrivateEditor1.putBoolean("SHOWPOPUP", false);
        } else {
            messageTxt.setVisibility(View.VISIBLE);
            messageTxt.setText("Make your Selection(s)");
            prefsPrivateEditor1.putBoolean("SHOWPOPUP", true);

        }

        // The banner font uses a local path, so this lookup never reuses a path from an earlier
        // call.
        String messageFontPath = null;
        if (!fontstyle.equalsIgnoreCase("")) {
            Typeface tf = null;
            if (fontstyle.equalsIgnoreCase("Arial")) {

                messageFontPath = "fonts/arial.ttf";
            } else if (fontstyle.equalsIgnoreCase("Courier New")) {

                messageFontPath = "fonts/courier new.ttf";
            } else if (fontstyle.equalsIgnoreCase("Georgia")) {

                messageFontPath = "fonts/georgia regular.ttf";
            } else if (fontstyle.equalsIgnoreCase("Times New Roman")) {

                messageFontPath = "fonts/times new roman regular.ttf";
            } else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {

                messageFontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontstyle.equalsIgnoreCase("Verdana")) {

                messageFontPath = "fonts/verdana regular.ttf";
            } else if (fontstyle.equalsIgnoreCase("Cambria")) {

                messageFontPath = "fonts/cambria.ttf";
            } else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {

                messageFontPath = "fonts/franklin gothic book.ttf";
            }

            tf = messageFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), messageFontPath);
            messageTxt.setTypeface(tf);
        }
        // commit writes SHOWPOPUP synchronously before the grid is filled or requested.
        prefsPrivateEditor1.commit();

        // Cached path: each CategoryRecord becomes one map in pendingStringB0 holding its id,
        // thumbnail, name, time period, status, view-only flag, description, timings, working
        // time, app id and entity type. The progress HUD is closed because no request is pending.
        if (categoryList.size() != 0 && !refreshpramater.equalsIgnoreCase("true")) {
            for (CategoryRecord categoryRecord : categoryList) {
                HashMap<String, String> categoryMap = new HashMap<String, String>();
                categoryMap.put("", categoryRecord.getCategoryId());
                categoryMap.put("ThumbnailURL", categoryRecord.getThumbnailUrl());
                categoryMap.put("Name", categoryRecord.getName());
                categoryMap.put("TimePeriodId", categoryRecord.getTimePeriodId());
                categoryMap.put("TimeStatus", categoryRecord.getTimeStatus());
                categoryMap.put("ViewOnly", categoryRecord.getViewOnly());
                categoryMap.put("Description", categoryRecord.getDescrition());
                categoryMap.put("CatTimings", categoryRecord.getCatTimings());
                categoryMap.put("WorkingTime", categoryRecord.getWorkingTime());
                categoryMap.put(appId, categoryRecord.getAppId());
                categoryMap.put("EntityType", categoryRecord.getEntityType());
                pendingStringB0.add(categoryMap);
            }
            AppController.dismissProgressHud();
            int categoryCount = pendingStringB0.size();

            // The grid has two columns, and CategoryGridAdapter receives the static list itself.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            categoriesRecyclerView.setLayoutManager(layoutManager);

            categoryAdapter = new CategoryGridAdapter(MenuGridOrderActivity.this, pendingStringB0);
            categoriesRecyclerView.setAdapter(categoryAdapter);

        } else {
            // Fetch path: posts AppId, LocationId and the current order type. The response tag
            // sends the reply to parseMenuCategories, and an exception while building the request
            // is only printed.
            try {
                JSONObject parameters = new JSONObject();
                parameters.put("AppId", appId);
                parameters.put("LocationId", locationId);
                parameters.put("OrderType", ordertype);
                ServiceRequest serviceRequest = new ServiceRequest();
                serviceRequest.send(apiCallback,parameters, "MobileAppservice.svc/json/GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY", "GetNewMenuCategoriesByLocationIdForImageUrls");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * One listener serves every request of this screen. The tag passed to send selects the parser,
     * an unknown tag is ignored, and any exception thrown by a parser is printed and dropped.
     */
    public ResponseListener apiCallback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject jsonObject, String tag) {
            try{
              // Tags are matched against the names given to send, ignoring case.
              if(tag.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")){
                    parsePickupSettings(jsonObject);
                }else if(tag.equalsIgnoreCase("GeneralSettings")){
                  parseGeneralSettings(jsonObject);
                }else if(tag.equalsIgnoreCase("GetNewMenuCategoriesByLocationIdForImageUrls")){
                  parseMenuCategories(jsonObject);
                }else if(tag.equalsIgnoreCase("SearchByItemName")){
                  parseItemSearchResults(jsonObject);
                }else if(tag.equalsIgnoreCase("GetRestaurantPointDetails")){
                  parseRestaurantPoints(jsonObject);
                }else if(tag.equalsIgnoreCase("AppPageDetailsByAppId")){
                  parseAppPageDetails(jsonObject);
                }
            }catch (Exception e){
              e.printStackTrace();
            }
        }

        @Override
        public void onError() {
          // A failed request only closes the progress HUD; the screen keeps whatever it showed
          // before.
          AppController.dismissProgressHud();
        }
    };

    /**
     * Stores the fetched categories in FoodCategoriesDB and records the order type they belong to.
     * It then sets the refresh flag to False, so the next refreshMenu with the same order type
     * reads the table, and rebuilds the grid from the table rather than from the JSON.
     */
    public void parseMenuCategories(JSONObject jsonObject){
        try {
            SharedPreferences sharedPref15 = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            String ordertype = sharedPref15.getString("OrderType", "");

            pendingStringB0 = new ArrayList<HashMap<String, String>>();

            // getJSONArray throws JSONException when restuarantMenuList is missing. The catch
            // below prints it, and the HUD is still closed at the end.
            JSONArray jsonArray = jsonObject.getJSONArray("restuarantMenuList");
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    String categoryId = jsonObject1.getString("");
                    String thumbnailUrl = jsonObject1.getString("ThumbnailURL");
                    String name = jsonObject1.getString("Name");
                    String timeperiodId = jsonObject1.getString("TimePeriodId");
                    String timeStaus = jsonObject1.getString("TimeStatus");
                    String viewOnly = "";
                    // ViewOnly becomes an empty string when it is absent, null or empty. The other
                    // fields use getString, so a missing one throws and stops the loop partway.
                    if (!jsonObject1.isNull("ViewOnly") && !TextUtils.isEmpty(jsonObject1.getString("ViewOnly"))) {
                        viewOnly = jsonObject1.getString("ViewOnly");
                    }
                    String desc = jsonObject1.getString("Description");
                    String catTimings = jsonObject1.getString("CatTimings");
                    String workingTime = jsonObject1.getString("WorkingTime");
                    // Each category opens the writable database, inserts one row with Category set
                    // to Category, and closes the database again.
                    AddressDbHelper addDBHelper = new AddressDbHelper(MenuGridOrderActivity.this);
                    String appId = this.appId;
                    SQLiteDatabase db = addDBHelper.getWritableDatabase();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("", categoryId);
                    contentValues.put("ThumbnailURL", thumbnailUrl);
                    contentValues.put("Name", name);
                    contentValues.put("TimePeriodId", timeperiodId);
                    contentValues.put("TimeStatus", timeStaus);
                    contentValues.put("ViewOnly", viewOnly);
                    contentValues.put("Description", desc);
                    contentValues.put("CatTimings", catTimings);
                    contentValues.put("WorkingTime", workingTime);
                    contentValues.put("AppId", appId);
                    contentValues.put("Category", "Category");

                    db.insert("FoodCategoriesDB", null, contentValues);
                    db.close();
                }
                // MenuStoredOrderType is cleared and committed before the new order type is put,
                // so it ends up holding just that one key.
                SharedPreferences sharedPref25 = getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor25 = sharedPref25.edit();
                editor25.clear();
                editor25.commit();
                editor25.putString("OrderType", ordertype);
                editor25.commit();
                // False here is what lets refreshMenu take its cached branch the next time the
                // order type is unchanged.
                SharedPreferences sharedPref26 = getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor26 = sharedPref26.edit();
                editor26.putString("MenuRefreshStatusList", "False");
                editor26.commit();
                AddressDbHelper addressDbHelper = new AddressDbHelper(MenuGridOrderActivity.this);
                // The grid is rebuilt from every row the table now holds, not only the rows just
                // inserted.
                List<CategoryRecord> newMenuCategoryList = addressDbHelper.getFoodCategories();
                for (CategoryRecord categoryRecord : newMenuCategoryList) {
                    HashMap<String, String> categories = new HashMap<String, String>();
                    categories.put("", categoryRecord.getCategoryId());
                    categories.put("ThumbnailURL", categoryRecord.getThumbnailUrl());
                    categories.put("Name", categoryRecord.getName());
                    categories.put("TimePeriodId", categoryRecord.getTimePeriodId());
                    categories.put("TimeStatus", categoryRecord.getTimeStatus());
                    categories.put("ViewOnly", categoryRecord.getViewOnly());
                    categories.put("Description", categoryRecord.getDescrition());
                    categories.put("CatTimings", categoryRecord.getCatTimings());
                    categories.put("WorkingTime", categoryRecord.getWorkingTime());
                    categories.put(appId, categoryRecord.getAppId());
                    categories.put("EntityType", categoryRecord.getEntityType());
                    pendingStringB0.add(categories);
                }
                int categoryCount = pendingStringB0.size();
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                categoriesRecyclerView.setLayoutManager(layoutManager);
                categoryAdapter = new CategoryGridAdapter(MenuGridOrderActivity.this, pendingStringB0);
                categoriesRecyclerView.setAdapter(categoryAdapter);
                // Re-resolves the body font into the font field after the grid is set.
                if (!fontstyle.equalsIgnoreCase("")) {
                    if (fontstyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }

                    font = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                }
            } else {
              // An empty category list closes the HUD and shows a non-cancelable notice naming the
              // app. Its button finishes the activity.
              AppController.dismissProgressHud();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MenuGridOrderActivity.this);
                alertDialog.setMessage(getResources().getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_name) + " doesn't have order menu");
                alertDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.setCancelable(false);
                AlertDialog dialog = alertDialog.create();
                dialog.show();

                TextView msgTxt = (TextView) dialog.findViewById(android.R.id.message);
                Button button2 = dialog.getButton(DialogInterface.BUTTON2);
                Button button1 = dialog.getButton(DialogInterface.BUTTON1);
                // Styled after show(), using the same pixels-over-density sizes and eight-family
                // font table as the other dialogs.
                button2.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                button1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                msgTxt.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                if (fontstyle != null && !fontstyle.equalsIgnoreCase("")) {
                    Typeface tf = null;
                    String fontFullPath = null;
                    if (fontstyle.equalsIgnoreCase("Arial")) {
                        fontFullPath = "fonts/arial.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Courier New")) {
                        fontFullPath = "fonts/courier new.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Georgia")) {
                        fontFullPath = "fonts/georgia regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                        fontFullPath = "fonts/times new roman regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontFullPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Verdana")) {
                        fontFullPath = "fonts/verdana regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Cambria")) {
                        fontFullPath = "fonts/cambria.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontFullPath = "fonts/franklin gothic book.ttf";
                    }

                    tf = fontFullPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontFullPath);

                    button2.setTypeface(tf);
                    button1.setTypeface(tf);
                    msgTxt.setTypeface(tf);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both the success path and the JSONException path, so the HUD is closed either
        // way.
        AppController.dismissProgressHud();
    }

    /**
     * Refreshes customOrderTypeValue from the stored LIST preference, then requests pickup
     * settings and general settings for locationId. The pickup reply drives refreshMenu and the
     * grid; the general settings reply only updates the CorporateOrdering preferences.
     */
    public final void loadOrderSettings(){

        ArrayList<HashMap<String, String>> totalList = new ArrayList<HashMap<String, String>>();
        try {
            locationCustomTypes.clear();
            Gson json = new Gson();
            SharedPreferences preferences_selected_business = PreferenceManager.getDefaultSharedPreferences(this);
            // LIST holds a JSON list of maps. Gson returns null for a null string, so without the
            // key totalList is null, size() throws into the catch, and customOrderTypeValue keeps
            // its earlier value.
            String json_business = preferences_selected_business.getString("LIST", null);
            totalList = json.fromJson(json_business, new MenuGridOrderListType(this).listType);
            for (int i = 0; i < totalList.size(); i++) {
                // Entries with LocationId 0 are skipped; the rest must match the current
                // locationId, ignoring case.
                if (!totalList.get(i).get("LocationId").equalsIgnoreCase("0")) {
                    if (totalList.get(i).get("LocationId").equalsIgnoreCase(locationId)) {
                        locationCustomTypes.add(totalList.get(i));
                    }
                }
            }

            // With one match, its CustomOrderTypes value is taken. With several, the loop leaves
            // the last one's value, so matches A, B and C give C. With none, the field is
            // unchanged.
            if (locationCustomTypes.size() == 1) {
                customOrderTypeValue = locationCustomTypes.get(0).get("CustomOrderTypes");
            } else {
                for (int i = 0; i < locationCustomTypes.size(); i++) {
                    customOrderTypeValue = locationCustomTypes.get(i).get("CustomOrderTypes");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            JSONObject parameters = new JSONObject();
            // Action GetAllOrderTypes is posted with the location id; the tag routes the reply to
            // parsePickupSettings.
            parameters.put("Action", "GetAllOrderTypes");
            parameters.put("LocationId", locationId);
            ServiceRequest serviceRequest = new ServiceRequest();
            serviceRequest.send(apiCallback, parameters, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // The general settings request carries the location in the query string rather than in
            // a JSON body; the tag routes the reply to parseGeneralSettings.
            String url = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY&LocationId="+locationId;
            GeneralSettingsRequest request = new GeneralSettingsRequest();
            request.send(apiCallback, url, "GeneralSettings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives corporateValue and showMenuPriceValue from GeneralsettingsList and writes both to
     * the CorporateOrdering preferences after clearing them. An empty list sets both to false;
     * otherwise each entry overwrites both values, so the last entry wins.
     */
    public void parseGeneralSettings(JSONObject jsonObject){
        try {
            JSONArray jsonArrayGeneralSetting = jsonObject.getJSONArray("GeneralsettingsList");
            SharedPreferences.Editor PLeditor;
            if(jsonArrayGeneralSetting.length() == 0){
                corporateValue = "false";
                showMenuPriceValue ="false";

                SharedPreferences sharedPref02 = getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                PLeditor = sharedPref02.edit();
                PLeditor.clear();
                // The clear is committed on its own first; the two puts are committed together by
                // the commit at the end of the try.
                PLeditor.commit();
                PLeditor.putString("CorporateOrdering", corporateValue);
                PLeditor.putString("ShowMenuPrice", showMenuPriceValue);
            }else {
                for (int i = 0; i < jsonArrayGeneralSetting.length(); i++) {
                    JSONObject jsonObject1 = jsonArrayGeneralSetting.getJSONObject(i);

                    // A missing or empty CorporateOrder resets both values to false. ShowMenuprice
                    // is read right after and can set showMenuPriceValue again; for CorporateOrder
                    // empty and ShowMenuprice true, the result is false and true.
                    if (!jsonObject1.isNull("CorporateOrder")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("CorporateOrder"))) {
                            corporateValue = jsonObject1.getString("CorporateOrder");
                        }else {
                            corporateValue = "false";
                            showMenuPriceValue ="false";
                        }
                    }else {
                        corporateValue = "false";
                        showMenuPriceValue ="false";
                    }

                    if (!jsonObject1.isNull("ShowMenuprice")) {
                        if (!TextUtils.isEmpty(jsonObject1.getString("ShowMenuprice"))) {
                            showMenuPriceValue = jsonObject1.getString("ShowMenuprice");
                        }else {
                            showMenuPriceValue ="false";
                        }
                    }else {
                        showMenuPriceValue ="false";
                    }
                }

                SharedPreferences sharedPref02 = getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                PLeditor = sharedPref02.edit();
                PLeditor.clear();
                PLeditor.commit();
                PLeditor.putString("CorporateOrdering", corporateValue);
                PLeditor.putString("ShowMenuPrice", showMenuPriceValue);
            }
            PLeditor.commit();
        }catch (Exception e){
          e.printStackTrace();
        }
    }

    /**
     * Reads the location's order-type settings into one map per entry, with empty strings for
     * missing values, and derives deliveryValue, pickupValue and shippingValue from them. It then
     * calls refreshMenu; an exception anywhere, refreshMenu included, ends up in the catch here.
     */
    public void parsePickupSettings(JSONObject jsonObject) {
        try {
            ArrayList<HashMap<String, String>> pickupsettingsList = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> pickupsettingsMap = null;

            JSONArray jsonArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");

            // No entries means none of the three order types is on; the method still goes on to
            // refreshMenu.
            if (jsonArray.length() == 0) {
                deliveryValue = "false";
                pickupValue = "false";
                shippingValue = "false";
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    // These locals shadow the locationId and userId fields, so values from the
                    // response never change the activity's own ids.
                    String createdDateTime = "", lastUpdatedDateTime = "",customOrderTypeName = "", dropDownOptions = "",
                           indicationMethod = "",isSettingsExist = "",locationId = "", locationLabel = "",orderType = "",
                            specificLocation = "", textBoxInstructions = "",textBoxRangeFrom = "",textBoxRangeTo = "",serviceStatus = "",userId = "";

                    // Each field is taken only when it is present, non-null and non-empty;
                    // otherwise its empty default stays.
                    if (!jsonObject1.isNull("CreatedDateTimestr") && !TextUtils.isEmpty(jsonObject1.getString("CreatedDateTimestr"))) {
                        createdDateTime = jsonObject1.getString("CreatedDateTimestr");
                    }

                    if (!jsonObject1.isNull("LastUpdatedDateTimestr") && !TextUtils.isEmpty(jsonObject1.getString("LastUpdatedDateTimestr"))) {
                        lastUpdatedDateTime = jsonObject1.getString("LastUpdatedDateTimestr");
                    }

                    if (!jsonObject1.isNull("CustomOrderTypeName") && !TextUtils.isEmpty(jsonObject1.getString("CustomOrderTypeName"))) {
                        customOrderTypeName = jsonObject1.getString("CustomOrderTypeName");
                    }

                    if (!jsonObject1.isNull("DropDownOptions") && !TextUtils.isEmpty(jsonObject1.getString("DropDownOptions"))) {
                        dropDownOptions = jsonObject1.getString("DropDownOptions");
                    }

                    if (!jsonObject1.isNull("") && !TextUtils.isEmpty(jsonObject1.getString(""))) {
                        serviceStatus = jsonObject1.getString("");
                    }

                    if (!jsonObject1.isNull("IndicationMethod") && !TextUtils.isEmpty(jsonObject1.getString("IndicationMethod"))) {
                        indicationMethod = jsonObject1.getString("IndicationMethod");
                    }

                    if (!jsonObject1.isNull("IsSettingsExist") && !TextUtils.isEmpty(jsonObject1.getString("IsSettingsExist"))) {
                        isSettingsExist = jsonObject1.getString("IsSettingsExist");
                    }

                    if (!jsonObject1.isNull("LocationId") && !TextUtils.isEmpty(jsonObject1.getString("LocationId"))) {
                        locationId = jsonObject1.getString("LocationId");
                    }

                    if (!jsonObject1.isNull("LocationLabel") && !TextUtils.isEmpty(jsonObject1.getString("LocationLabel"))) {
                        locationLabel = jsonObject1.getString("LocationLabel");
                    }

                    if (!jsonObject1.isNull("OrderType") && !TextUtils.isEmpty(jsonObject1.getString("OrderType"))) {
                        orderType = jsonObject1.getString("OrderType");
                    }

                    if (!jsonObject1.isNull("SpecificLocation") && !TextUtils.isEmpty(jsonObject1.getString("SpecificLocation"))) {
                        specificLocation = jsonObject1.getString("SpecificLocation");
                    }

                    if (!jsonObject1.isNull("TextBoxInstructions") && !TextUtils.isEmpty(jsonObject1.getString("TextBoxInstructions"))) {
                        textBoxInstructions = jsonObject1.getString("TextBoxInstructions");
                    }

                    if (!jsonObject1.isNull("TextboxRangeFrom") && !TextUtils.isEmpty(jsonObject1.getString("TextboxRangeFrom"))) {
                        textBoxRangeFrom = jsonObject1.getString("TextboxRangeFrom");
                    }

                    if (!jsonObject1.isNull("TextboxRangeTo") && !TextUtils.isEmpty(jsonObject1.getString("TextboxRangeTo"))) {
                        textBoxRangeTo = jsonObject1.getString("TextboxRangeTo");
                    }

                    if (!jsonObject1.isNull("UserId") && !TextUtils.isEmpty(jsonObject1.getString("UserId"))) {
                        userId = jsonObject1.getString("UserId");
                    }

                    pickupsettingsMap = new HashMap<String, String>();
                    pickupsettingsMap.put("CreatedDateTimestr", createdDateTime);
                    pickupsettingsMap.put("LastUpdatedDateTimestr", lastUpdatedDateTime);
                    pickupsettingsMap.put("CustomOrderTypeName", customOrderTypeName);
                    pickupsettingsMap.put("DropDownOptions", dropDownOptions);
                    pickupsettingsMap.put("", serviceStatus);
                    pickupsettingsMap.put("IndicationMethod", indicationMethod);
                    pickupsettingsMap.put("IsSettingsExist", isSettingsExist);
                    pickupsettingsMap.put("LocationId", locationId);
                    pickupsettingsMap.put("LocationLabel", locationLabel);
                    pickupsettingsMap.put("OrderType", orderType);
                    pickupsettingsMap.put("SpecificLocation", specificLocation);
                    pickupsettingsMap.put("TextBoxInstructions", textBoxInstructions);
                    pickupsettingsMap.put("TextboxRangeFrom", textBoxRangeFrom);
                    pickupsettingsMap.put("TextboxRangeTo", textBoxRangeTo);
                    pickupsettingsMap.put("UserId", userId);
                    pickupsettingsList.add(pickupsettingsMap);
                }

                if(pickupsettingsList.size() == 0){
                    return;
                }
                // The three flags start at false and can only turn true. An entry named Delivery
                // sets delivery, Shipping sets shipping, and any other name counts as pickup, each
                // only when the status check in the same condition holds. For example, passing
                // entries Delivery and Curbside give delivery and pickup true and shipping false.
                deliveryValue = "false";
                pickupValue = "false";
                shippingValue = "false";
                for(int i=0; i<pickupsettingsList.size(); i++){

                    if (pickupsettingsList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery") &&
                            pickupsettingsList.get(i).get("").equalsIgnoreCase("")) {
                        deliveryValue = "true";
                    }
                    else if(!pickupsettingsList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")&&
                            !pickupsettingsList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")&&
                            pickupsettingsList.get(i).get("").equalsIgnoreCase("")) {
                        pickupValue = "true";
                    }
                    else if(pickupsettingsList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping") &&
                            pickupsettingsList.get(i).get("").equalsIgnoreCase("")) {
                        shippingValue = "true";
                    }
                }
            }

            refreshMenu();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the field's text as Name, with AppId, LocationId and GetAction SearchByOnlyItem. The
     * reply reaches parseItemSearchResults through the SearchByItemName tag.
     */
    public  void searchItems(){

        try{
            JSONObject parameters = new JSONObject();
            parameters.put("AppId", appId);
            parameters.put("LocationId", locationId);
            parameters.put("Name", autoCompleteTextView.getText().toString());
            parameters.put("GetAction", "SearchByOnlyItem");
            ServiceRequest serviceRequest = new ServiceRequest();
            serviceRequest.send(apiCallback, parameters, "MobileAppService.svc/json/SearchByItemName?APIKEY=YOUR_API_KEY", "SearchByItemName");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows either a not-found dialog that returns the screen to the category grid, or a
     * two-column grid of the matching items in place of the categories.
     */
    public void parseItemSearchResults(JSONObject jsonObject){
        try {
            ArrayList<HashMap<String, String>> pendingArrayListB11 = new ArrayList<HashMap<String, String>>();
            JSONArray getPostArray = jsonObject.getJSONArray("restuarantMenuList");
            if (getPostArray.length() == 0) {
              AppController.dismissProgressHud();
                // The message quotes the typed text. The dialog cannot be cancelled, so its button
                // is the way back: it resets searchClick, the grid, the icon and the field.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MenuGridOrderActivity.this);
                alertDialog.setMessage("Not found any " + autoCompleteTextView.getText().toString() + " item.");
                alertDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        searchClick = 0;
                        categoriesRecyclerView.setVisibility(View.VISIBLE);
                        searchRecyclerView.setVisibility(View.GONE);
                        searchIcon.setImageResource(R.drawable.search1);
                        autoCompleteTextView.setText("");
                    }
                });
                alertDialog.setCancelable(false);
                AlertDialog dialog = alertDialog.create();
                dialog.show();

                TextView msgTxt = (TextView) dialog.findViewById(android.R.id.message);
                Button button2 = dialog.getButton(DialogInterface.BUTTON2);
                Button button1 = dialog.getButton(DialogInterface.BUTTON1);
                button2.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                button1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                msgTxt.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                if (fontstyle != null && !fontstyle.equalsIgnoreCase("")) {
                    Typeface tf = null;
                    String fontFullPath = null;
                    if (fontstyle.equalsIgnoreCase("Arial")) {
                        fontFullPath = "fonts/arial.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Courier New")) {
                        fontFullPath = "fonts/courier new.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Georgia")) {
                        fontFullPath = "fonts/georgia regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                        fontFullPath = "fonts/times new roman regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontFullPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Verdana")) {
                        fontFullPath = "fonts/verdana regular.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Cambria")) {
                        fontFullPath = "fonts/cambria.ttf";
                    } else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontFullPath = "fonts/franklin gothic book.ttf";
                    }

                    tf = fontFullPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontFullPath);

                    button2.setTypeface(tf);
                    button1.setTypeface(tf);
                    msgTxt.setTypeface(tf);
                }

            } else {
                // searchClick is set to 1 here, and the branch below reads it to show the results
                // grid with the cross-mark icon.
                searchClick = 1;
                for (int j = 0; j < getPostArray.length(); j++) {
                    JSONObject menuItems = getPostArray.getJSONObject(j);
                    HashMap<String, String> itemHashMapB = new HashMap<String, String>();
                    itemHashMapB.put("", menuItems.getString(""));
                    itemHashMapB.put("Active", menuItems.getString("Active"));
                    itemHashMapB.put("CategoryId", menuItems.getString("CategoryId"));
                    itemHashMapB.put("Catering", menuItems.getString("Catering"));

                    // Description, ImageUrl and ThumbnailURL fall back to empty strings. Every
                    // other key is read with getString, so an item missing one throws
                    // JSONException, and the catch closes the HUD without showing results.
                    if (!menuItems.isNull("Description") && !TextUtils.isEmpty(menuItems.getString("Description"))) {
                        itemHashMapB.put("Description", menuItems.getString("Description"));
                    } else itemHashMapB.put("Description", "");

                    if (!menuItems.isNull("ImageUrl") && !TextUtils.isEmpty(menuItems.getString("ImageUrl"))) {
                        itemHashMapB.put("ImageUrl", menuItems.getString("ImageUrl"));
                    } else itemHashMapB.put("ImageUrl", "");

                    if (!menuItems.isNull("ThumbnailURL") && !TextUtils.isEmpty(menuItems.getString("ThumbnailURL"))) {
                        itemHashMapB.put("ThumbnailURL", menuItems.getString("ThumbnailURL"));
                    } else itemHashMapB.put("ThumbnailURL", "");

                    itemHashMapB.put("EntityType", menuItems.getString("EntityType"));
                    itemHashMapB.put("GlutenFreeItem", menuItems.getString("GlutenFreeItem"));
                    itemHashMapB.put("", menuItems.getString(""));
                    itemHashMapB.put("Name", menuItems.getString("Name"));
                    itemHashMapB.put("Ordering", menuItems.getString("Ordering"));
                    itemHashMapB.put("PickUp", menuItems.getString("PickUp"));
                    itemHashMapB.put("PopularItem", menuItems.getString("PopularItem"));
                    itemHashMapB.put("RawItem", menuItems.getString("RawItem"));
                    itemHashMapB.put("SpicyItem", menuItems.getString("SpicyItem"));
                    itemHashMapB.put("Vegetarian", menuItems.getString("Vegetarian"));
                    itemHashMapB.put("ViewOnly", menuItems.getString("ViewOnly"));
                    itemHashMapB.put("Price", menuItems.getString("Price"));
                    pendingArrayListB11.add(itemHashMapB);

                }
                if (searchClick == 0) {
                    categoriesRecyclerView.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.GONE);
                    searchIcon.setImageResource(R.drawable.search1);
                    searchClick = 0;

                } else {
                    categoriesRecyclerView.setVisibility(View.GONE);
                    searchClick = 1;
                    searchIcon.setImageResource(R.drawable.cross_mark1);
                    searchRecyclerView.setVisibility(View.VISIBLE);

                    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                    searchRecyclerView.setLayoutManager(layoutManager);

                    // The item grid uses AddressFormActivity as its RecyclerView adapter, built
                    // from this screen and the item maps.
                    AddressFormActivity cartAdapter = new AddressFormActivity(MenuGridOrderActivity.this, pendingArrayListB11);
                    searchRecyclerView.setAdapter(cartAdapter);

                }
              AppController.dismissProgressHud();
            }
        } catch (JSONException e) {
            e.printStackTrace();
      AppController.dismissProgressHud();
        }
    }

    /**
     * Clears POINTSORMUNCHIES, then writes POINTS as YES when the first entry's PointStatus reads
     * true ignoring case, and as an empty string otherwise. Only the first entry is examined. The
     * page-details request follows while isProceed is true.
     */
    public void parseRestaurantPoints(JSONObject jsonObject){
        try {
            SharedPreferences sharedPref11 = getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor11 = sharedPref11.edit();
            editor11.clear();
            editor11.commit();
            JSONArray onlineStorePointsArray = jsonObject.getJSONArray("RestaurantPointList");
            if (onlineStorePointsArray != null && onlineStorePointsArray.length() != 0) {
                JSONObject jsonObject1 = onlineStorePointsArray.getJSONObject(0);
                if (jsonObject1.has("PointStatus")) {
                    // Comparing toString() accepts both a JSON boolean true and the string True.
                    if (jsonObject1.get("PointStatus").toString().equalsIgnoreCase("true")) {
                        editor11.putString("POINTS", "YES");
                        editor11.commit();
                    } else {
                        editor11.putString("POINTS", "");
                        editor11.commit();
                    }
                } else {
                    editor11.putString("POINTS", "");
                    editor11.commit();
                }
            } else {
                editor11.putString("POINTS", "");
                editor11.commit();
            }
            if (isProceed) {
                requestAppPageDetails(locationId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress HUD and requests the point details of the given location.
     * parseAppPageDetails or onError later closes the HUD.
     */
    private void getRestaurantPointsNew(String location) {
        AppController.showProgressHud(MenuGridOrderActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LocationId", location);

            ServiceRequest serviceRequest = new ServiceRequest();
            serviceRequest.send(apiCallback, jsonObject, "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY", "GetRestaurantPointDetails");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Posts AppId and the given location id. The parameter shadows the field, so the caller
     * chooses the location.
     */
    public void requestAppPageDetails(String locationId){
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("AppId", appId);
            parameters.put("LocationId", locationId);
            ServiceRequest serviceRequest = new ServiceRequest();
            serviceRequest.send(apiCallback, parameters, "MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY", "AppPageDetailsByAppId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits appPageDetails into a home page list and a navigation menu list and saves them as
     * JSON under LISTICONS and LISTICONSNAVIGATIONMENU in the default preferences. In each list,
     * pages without an order come first in response order, followed by the ordered ones sorted by
     * number.
     */
    public void parseAppPageDetails(JSONObject jsonObject){
        try {
            ArrayList<HashMap<String, String>> appPageDetailsList = new ArrayList<HashMap<String, String>>();
            JSONArray appPageDetailsArray = jsonObject.getJSONArray("appPageDetails");
            if (appPageDetailsArray.length() != 0) {
                // These are declared outside the loop, and HomePagesOrder and PageOrder are
                // assigned only when the key is present. An entry without the key therefore
                // carries the previous entry's order value.
                String pageType = "", homePageOrder = "", pageIcon = "", pageName = "", pageContent = "", pageOrder="";
                for (int i = 0; i < appPageDetailsArray.length(); i++) {
                    JSONObject jsonObject1 = appPageDetailsArray.getJSONObject(i);
                    // pageDetailsMap is a field; once the loop ends it holds the last page's map.
                    pageDetailsMap = new HashMap<String, String>();
                    if (!jsonObject1.isNull("PageName") && !TextUtils.isEmpty(jsonObject1.getString("PageName"))) {
                        pageName = jsonObject1.getString("PageName");
                    } else pageName = "";

                    if(jsonObject1.has("HomePagesOrder")){
                        if (!jsonObject1.isNull("HomePagesOrder") && !TextUtils.isEmpty(jsonObject1.getString("HomePagesOrder"))) {
                            homePageOrder = jsonObject1.getString("HomePagesOrder");
                        } else {
                            homePageOrder = "";
                        }
                    }

                    if(jsonObject1.has("PageOrder")){
                        if (!jsonObject1.isNull("PageOrder") && !TextUtils.isEmpty(jsonObject1.getString("PageOrder"))) {
                            pageOrder = jsonObject1.getString("PageOrder");
                        } else {
                            pageOrder = "";
                        }
                    }

                    if (!jsonObject1.isNull("PageIconUrl") && !TextUtils.isEmpty(jsonObject1.getString("PageIconUrl"))) {
                        pageIcon = jsonObject1.getString("PageIconUrl");
                    } else pageIcon = "";

                    if (!jsonObject1.isNull("PageType") && !TextUtils.isEmpty(jsonObject1.getString("PageType"))) {
                        pageType = jsonObject1.getString("PageType");
                    } else {
                        pageType = "";
                    }

                    String pageId = "";
                    if (!jsonObject1.isNull("PageId") && !TextUtils.isEmpty(jsonObject1.getString("PageId"))) {
                        pageId = jsonObject1.getString("PageId");
                    } else {
                        pageId = "";
                    }

                    String type = "";
                    if (!jsonObject1.isNull("PageContent") && !TextUtils.isEmpty(jsonObject1.getString("PageContent"))) {
                        pageContent = jsonObject1.getString("PageContent");
                    } else {
                        pageContent = "";
                    }

                    if (!jsonObject1.isNull("Type") && !TextUtils.isEmpty(jsonObject1.getString("Type"))) {
                        type = jsonObject1.getString("Type");
                    } else {
                        type = "";
                    }

                    String homePage = "";
                    if (!jsonObject1.isNull("HomePage") && !TextUtils.isEmpty(jsonObject1.getString("HomePage"))) {
                        homePage = jsonObject1.getString("HomePage");
                    } else {
                        // HomePage and NavigationMenu default to false, so a page without them
                        // joins neither list.
                        homePage = "false";
                    }

                    String navigationMenu = "false";
                    if (!jsonObject1.isNull("NavigationMenu") && !TextUtils.isEmpty(jsonObject1.getString("NavigationMenu"))) {
                        navigationMenu = jsonObject1.getString("NavigationMenu");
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
                    pageDetailsMap.put("HomePagesOrder", homePageOrder);

                    appPageDetailsList.add(pageDetailsMap);

                    // The preferences file name is the company id followed by Sharedcount.
                    // secondtime is set to 1 in every iteration.
                    SharedPreferences sharedPref = getSharedPreferences(companyId+"Sharedcount", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPref.edit();
                    int count1 = 1;
                    edit.putInt("secondtime", count1);
                    edit.commit();

                    // The HUD is dismissed inside the loop, once per page entry.
                    AppController.dismissProgressHud();
                }

                ArrayList<HashMap<String, String>> homeList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> navigationList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> listForHome = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> listForNavigation = new ArrayList<HashMap<String, String>>();
                // A page can land in both lists. Within each list, an empty order value puts the
                // page in the unsorted group.
                for (int i = 0; i < appPageDetailsList.size(); i++) {
                    if (appPageDetailsList.get(i).get("NavigationMenu").equalsIgnoreCase("true")) {
                        if(appPageDetailsList.get(i).get("PageOrder").equalsIgnoreCase("")){
                            listForNavigation.add(appPageDetailsList.get(i));
                        }else {
                            navigationList.add(appPageDetailsList.get(i));
                        }
                    }
                    if (appPageDetailsList.get(i).get("HomePage").equalsIgnoreCase("true")) {
                        if(appPageDetailsList.get(i).get("HomePagesOrder").equalsIgnoreCase("")){
                            listForHome.add(appPageDetailsList.get(i));
                        }else {
                            homeList.add(appPageDetailsList.get(i));
                        }
                    }
                }
                // Orders are compared as integers, so 2 sorts before 10, which a string comparison
                // would reverse. A non-numeric order throws NumberFormatException, the outer catch
                // prints it, and neither list is saved.
                Collections.sort(navigationList, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> a, HashMap<String, String> b) {

                        return Integer.valueOf(a.get("PageOrder")).compareTo(Integer.valueOf(b.get("PageOrder")));
                    }
                });

                Collections.sort(homeList, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> a, HashMap<String, String> b) {

                        return Integer.valueOf(a.get("HomePagesOrder")).compareTo(Integer.valueOf(b.get("HomePagesOrder")));
                    }
                });


                // Unordered pages come first, then the sorted ones; for orders empty, 3 and 1, the
                // saved sequence is empty, 1, 3.
                ArrayList<HashMap<String, String>> jsonHomeList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> jsonNavigationList = new ArrayList<HashMap<String, String>>();
                jsonHomeList.addAll(listForHome);
                jsonHomeList.addAll(homeList);
                jsonNavigationList.addAll(listForNavigation);
                jsonNavigationList.addAll(navigationList);
                SharedPreferences preferences_selected_business = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = preferences_selected_business.edit();
                Gson json = new Gson();
                String json_business = json.toJson(jsonHomeList);
                String navigationList1 = json.toJson(jsonNavigationList);
                editor.putString("LISTICONS", json_business);
                editor.putString("LISTICONSNAVIGATIONMENU", navigationList1);
                // commit writes both lists synchronously to the default preferences.
                editor.commit();
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * A successful result for request 399 that carries a CategoryId selects that category in the
     * grid. The loop keeps the last matching index and falls back to index 0 when nothing matches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 399 && resultCode == RESULT_OK) {
            String catId = data.getStringExtra("CategoryId");

            if (catId != null) {
              int index = 0;
                for (int i = 0; i < pendingStringB0.size(); i++) {
                    if (catId.equalsIgnoreCase(pendingStringB0.get(i).get(""))) {
                        index = i;
                    }
                }
                categoryAdapter.onItemSelected(index);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back opens CustomApp_Home instead of the default finish. super is not called, so this
     * activity stays in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent startHomeActivity = new Intent(this, CustomApp_Home.class);
        startActivity(startHomeActivity);
    }
}
