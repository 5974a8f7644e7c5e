/*
 * Shows one menu category as a two-column grid of items fetched from a web service, and offers a
 * cart icon and a checkout button that open the order screen. onCreate reads the category map
 * passed in the Intent, loads page, home and section styles from several SharedPreferences files,
 * and styles the header, status bar, cart icon and checkout button from them. It then sends a
 * service request whose reply arrives in responseListener, which hands it to parseMenuItems to
 * fill the grid. The cart count is the sum of the integers in CartStore.descriptions, computed in
 * onCreate and again in onResume. onStart re-enables the cart and checkout controls that a click
 * disables.
 */
package caltaDex.BusinessApp.activity;

import app.menu2.AddressFormScreen;
import app.alert.MenuGridItemDismissListener;
import base.BaseActivity;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.CartStore;
import app.menu.DialogStyler;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.database.MenuSection;
import network.ResponseListener;
import network.ServiceRequest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one menu category; its styling fields are filled in onCreate and read later by the
 * click handlers, the touch handler and the static showEmptyOrderDialog.
 */
public class MenuGridItemActivity extends BaseActivity {
    /**
     * Read from the "Homesettings" preferences under "AppId" and passed to SubmitOrder as the
     * "AppId" extra.
     */
    public String appId;
    public String textColor;
    public String backgroundColor;
    public String bodyTextColor;
    public String locationId;
    public String bodyFont;
    public String buttonColor;
    public String titleBarFont;
    public String buttonTextFont;
    public String titleFontPath;
    public String appName;
    /**
     * Category map received as the "CategoryList" Intent extra; onCreate reads the header name
     * from it, and parseMenuItems passes it to the grid adapter.
     */
    public HashMap<String, String> menuItems;
    /**
     * Header text; when it is null or empty the header is set to an empty string.
     */
    public String categoryName;
    public String categoryId;
    /**
     * RecyclerView that shows the menu items; parseMenuItems gives it a two-column
     * GridLayoutManager and its adapter.
     */
    public RecyclerView isNetworkAvailable;
    /**
     * Rows built by parseMenuItems, one map per JSON menu item; replaced by a new list on each
     * call.
     */
    public ArrayList<HashMap<String, String>> menuList;
    /**
     * Holds the single MenuSection that parseMenuItems wraps around menuList.
     */
    public ArrayList<MenuSection> currencySymbol;
    public ImageView cartImage;
    public TextView cartSizeText;
    public CustomAutoCompleteTextView autoCompleteText;
    public Button checkOutButton;
    public AppBarLayout appBarLayout;
    /**
     * Read from the "Homesettings" preferences and sent to SubmitOrder as "KEY_COMPANYID".
     */
    public String companyId;
    public String buttonTextColor;
    public String buttonFontPath;

    /**
     * Receives service replies; only a reply whose tag starts with
     * "GetCategoryItemsByCategoryIdForImageUrl1" before the first colon is parsed, so the tag
     * passed to request.send must keep that prefix.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String volleyTag) {
            try {
                // Splitting on ":" lets the tag carry a suffix, so
                // "GetCategoryItemsByCategoryIdForImageUrl1:1" still matches on its first part.
                String[] responsevolleyTag = volleyTag.split(":");
                if (responsevolleyTag[0].equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl1")) {
                    parseMenuItems(response);
                }
            } catch (Exception e) {
                // Any exception from parsing, including a NumberFormatException from a bad price,
                // ends here and is only printed; the progress HUD is not dismissed on this path.
                e.printStackTrace();
            }
        }
        @Override
        public void onError() {
            // On a failed request the progress HUD is dismissed and the grid stays unset.
            AppController.dismissProgressHud();
        }
    };

    public MenuGridItemActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }


    /**
     * Builds the screen in a fixed order: views are looked up before any styling touches them,
     * styles are read before the listeners that capture them, and the network request goes last so
     * its reply finds the RecyclerView ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_menu_grid_item2);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Intent intent = getIntent();
        // The cast assumes the "CategoryList" extra is a HashMap of strings; if it is absent,
        // menuItems is null and the next line throws.
        menuItems = (HashMap<String, String>) intent.getSerializableExtra("CategoryList");
        categoryName = menuItems.get("Name");
        categoryId = menuItems.get("");
        SharedPreferences share = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // The current field value, null on a fresh activity, is the default when "locationid" was
        // never saved.
        locationId = share.getString("locationid", locationId);
        AppSettings.instance();
        // Every "PageStyles" value defaults to an empty string, and the code below treats empty as
        // "not set".
        SharedPreferences pageStyles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        backgroundColor = pageStyles.getString("PageStylesBackgroundColor", "");
        String pageStylesBackgroundImageUrl = pageStyles.getString("PageStylesBackgroundImageUrl", "");
        bodyFont = pageStyles.getString("PageStylesBodyFont", "");
        bodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
        buttonColor = pageStyles.getString("PageStylesButtonColor", "");
        String pageStylesButtonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
        String pageStylesButtonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
        String pageStylesButtonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
        buttonTextFont = pageStyles.getString("PageStylesButtonTextFont", "");
        String pageStylesShowTitle = pageStyles.getString("PageStylesShowTitle", "");
        textColor = pageStyles.getString("PageStylesTextColor", "");
        String pageStylesTitleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
        titleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");
        // App name, app id and company id come from the "Homesettings" preferences and are
        // forwarded to SubmitOrder at checkout.
        SharedPreferences Homesettings = getSharedPreferences(
                "Homesettings", Context.MODE_PRIVATE);
        String AppName = Homesettings.getString("AppName", "");
        appName = AppName;
        appId = Homesettings.getString("AppId", "");
        String CompanyId = Homesettings.getString("CompanyId", "");
        companyId = CompanyId;
        // The cart lives in static CartStore lists shared with other screens, so this screen reads
        // the count and the item check from them rather than keeping its own copy.
        CartStore cartStore = new CartStore();
        ArrayList<String> priceList = new ArrayList<String>(CartStore.prices);
        ArrayList<String> titlesList = new ArrayList<String>(CartStore.titles);
        ArrayList<String> dateList = new ArrayList<String>(CartStore.descriptions);
        cartImage = findViewById(R.id.cartimage1);
        TextView clickText = findViewById(R.id.click1);
        autoCompleteText = findViewById(R.id.autocomplete1);
        ImageView backImg = findViewById(R.id.button11);
        appBarLayout = findViewById(R.id.AppBarLayout1);
        cartSizeText = findViewById(R.id.cartsize1);
        TextView headerText = findViewById(R.id.Header1);
        checkOutButton = findViewById(R.id.CheckOut1);
        isNetworkAvailable = findViewById(R.id.recyclerViewitems);

        if (!TextUtils.isEmpty(categoryName))
            headerText.setText(categoryName);
        else
            headerText.setText("");
        //setting cart size
        int value = 0;
        // Cart badge count: each entry of CartStore.descriptions is parsed as an int and added, so
        // ["2", "1"] gives 3. An entry that is not a whole number throws NumberFormatException,
        // which nothing in onCreate catches.
        int priceTotal = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        String ordertype = sharedPreferences.getString("ORDERTYPE", null);

        if (!TextUtils.isEmpty(ordertype)) {
            for (int i = 0; i < CartStore.descriptions.size(); i++) {
                value = Integer.parseInt(CartStore.descriptions.get(i));
                priceTotal += value;
            }
        } else {
            for (int i = 0; i < CartStore.descriptions.size(); i++) {
                value = Integer.parseInt(CartStore.descriptions.get(i));
                priceTotal += value;
            }
        }

        String total_count = String.valueOf(priceTotal);
        cartSizeText.setText(total_count);
        // Cart icon click: the icon is disabled at once so a double tap cannot start SubmitOrder
        // twice; it is re-enabled on the empty-cart path, on the back key in the loading dialog,
        // or in onStart when the screen becomes visible again.
        cartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartImage
                        .setEnabled(false);
                // When Internet_Service.isFirstRun is true the order is checked right away;
                // otherwise the loading dialog is shown and its button repeats the same check.
                if (Internet_Service.isFirstRun) {
                    SharedPreferences sharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    String ordertype = sharedPreferences.getString("ORDERTYPE", null);
                    // Checkout needs both a saved ORDERTYPE and at least one entry in
                    // CartStore.prices; if either is missing the icon is re-enabled and the
                    // empty-order alert appears.
                    if (TextUtils.isEmpty(ordertype) || cartStore.prices.size() == 0) {
                        cartImage.setEnabled(true);
                        showEmptyOrderDialog(MenuGridItemActivity.this);
                    } else {
                        // Passes the styling values to SubmitOrder under its own keys, so
                        // buttonColor arrives as "TabColor" and textColor as "HeaderTextColor";
                        // renaming a key here requires the same change in SubmitOrder.
                        Intent subIntent = new Intent(MenuGridItemActivity.this, SubmitOrder.class);
                        subIntent.putExtra("KEY_COMPANYID", companyId);
                        subIntent.putExtra("AppId", appId);
                        subIntent.putExtra("bgColor", backgroundColor);
                        subIntent.putExtra("ForeColour", bodyTextColor);
                        subIntent.putExtra("AppName", appName);
                        subIntent.putExtra("ButtonTextColor", buttonTextColor);
                        subIntent.putExtra("TabColor", buttonColor);
                        subIntent.putExtra("HeaderTextColor", textColor);
                        subIntent.putExtra("FontStyle", bodyFont);
                        subIntent.putExtra("ButtonFontStyle", buttonTextFont);
                        subIntent.putExtra("HeaderFontStyle", titleBarFont);
                        // The cast to String picks the String overload of putExtra, so "REORDER"
                        // is stored as a null string.
                        subIntent.putExtra("REORDER", (String) null);
                        subIntent.putExtra("LocationId", locationId);
                        startActivity(subIntent);
                    }
                } else { // show loading dialog and check for internet connectivity.
                    // LoadingDialog exposes its dialog and button as static members, so the
                    // listeners below must be attached after show() creates them.
                    LoadingDialog.show(MenuGridItemActivity.this, bodyFont, buttonTextFont, buttonColor, buttonTextColor, pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonHighlightColor);
                    //loading alert .
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        // The dialog button only acts once Internet_Service.isFirstRun has become
                        // true; until then a tap does nothing and the dialog stays open.
                        @Override
                        public void onClick(View view) {

                            // Cancels the loading dialog first, then applies the same empty-cart
                            // check and SubmitOrder launch as the direct path.
                            if (Internet_Service.isFirstRun) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences sharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                String ordertype = sharedPreferences.getString("ORDERTYPE", null);
                                if (TextUtils.isEmpty(ordertype) || cartStore.prices.size() == 0) {
                                    cartImage.setEnabled(true);
                                    showEmptyOrderDialog(MenuGridItemActivity.this);
                                } else {
                                    Intent subIntent = new Intent(MenuGridItemActivity.this, SubmitOrder.class);
                                    subIntent.putExtra("KEY_COMPANYID", companyId);
                                    subIntent.putExtra("AppId", appId);
                                    subIntent.putExtra("bgColor", backgroundColor);
                                    subIntent.putExtra("ForeColour", bodyTextColor);
                                    subIntent.putExtra("AppName", appName);
                                    subIntent.putExtra("ButtonTextColor", buttonTextColor);
                                    subIntent.putExtra("TabColor", buttonColor);
                                    subIntent.putExtra("HeaderTextColor", textColor);
                                    subIntent.putExtra("FontStyle", bodyFont);
                                    subIntent.putExtra("ButtonFontStyle", buttonTextFont);
                                    subIntent.putExtra("HeaderFontStyle", titleBarFont);
                                    subIntent.putExtra("REORDER", (String) null);
                                    subIntent.putExtra("LocationId", locationId);
                                    startActivity(subIntent);
                                }
                            }
                        }
                    });

                    // The back key re-enables the cart icon and closes the dialog, so the user can
                    // leave the wait without a stuck, disabled icon.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                cartImage
                                        .setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            // Returning true consumes every key event, not just back, so no other
                            // key reaches the dialog.
                            return true;
                        }
                    });
                }
            }
        });

        String pageStylesPageName = pageStyles.getString("PageStylesPageName", "");
        String pageStylesCommonSettings = pageStyles.getString("PageStylesCommonSettings", "");
        ImageView backbtnspin = findViewById(R.id.tbackbtn1);
        // The back arrow closes this screen and returns to whichever screen started it.
        backbtnspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // PageStylesShowTitle decides the header: empty hides it and tints the status bar, "true"
        // styles the title text, and any other value is handled like empty.
        if (pageStylesShowTitle.equalsIgnoreCase("")) {
            headerText.setVisibility(View.INVISIBLE);
            if (!backgroundColor.equalsIgnoreCase("")) { //setting status bar color.
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar takes the background color darkened to 80 percent per channel
                // with alpha kept; for example #FF6432 becomes red 204, green 80, blue 40, that is
                // #CC5028.
                int color = Color.parseColor(backgroundColor);
                int alpha = Color.alpha(color);
                int red = Math.round(Color.red(color) * 0.8F);
                int green = Math.round(Color.green(color) * 0.8F);
                int blue = Math.round(Color.blue(color) * 0.8F);
                color = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                window.setStatusBarColor(color);
            }

            cartImage
                    .setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            backbtnspin.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            cartSizeText.setTextColor(Color.parseColor(""));

        } else if (pageStylesShowTitle.equalsIgnoreCase("true")) { //setting header title
            // Maps a font family name to a bundled asset path; a name not in the list leaves
            // fontPath null and the text falls back to Typeface.DEFAULT.
            if (!titleBarFont.equalsIgnoreCase("")) {
                String fontPath = null;
                if (titleBarFont.equalsIgnoreCase(("Arial"))) {
                    fontPath = "fonts/arial.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Courier New"))) {
                    fontPath = "fonts/courier new.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Georgia"))) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Times New Roman"))) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Trebuchet MS"))) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Verdana"))) {
                    fontPath = "fonts/verdana regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Cambria"))) {
                    fontPath = "fonts/cambria.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Franklin Gothic Book"))) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }
                // Typeface.createFromAsset throws if the asset path does not exist in the APK, so
                // the paths above must match the files under assets/fonts exactly, spaces and case
                // included.
                Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(MenuGridItemActivity.this.getAssets(), fontPath);
                headerText.setTypeface(typeface);
                cartSizeText.setTypeface(typeface);
                autoCompleteText.setTypeface(typeface);
            }
            // With the title shown, the page text color tints the header, badge, cart icon and
            // back arrow together so the bar reads as one color.
            if (!textColor.equalsIgnoreCase("")) {
                headerText.setTextColor(Color.parseColor(textColor));
                cartSizeText.setTextColor(Color.parseColor(textColor));
                cartImage
                        .setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                backbtnspin.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
            }


        } else {
            // Any ShowTitle value other than empty or "true" hides the header and gets the same
            // darkened status bar as the empty case.
            headerText.setVisibility(View.INVISIBLE);
            if (!backgroundColor.equalsIgnoreCase("")) {//setting status bar color
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = Color.parseColor(backgroundColor);
                int alpha = Color.alpha(color);
                int red = Math.round(Color.red(color) * 0.8F);
                int green = Math.round(Color.green(color) * 0.8F);
                int blue = Math.round(Color.blue(color) * 0.8F);
                color = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                window.setStatusBarColor(color);
            }

            cartImage
                    .setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            backbtnspin.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            cartSizeText.setTextColor(Color.parseColor(""));
        }

        // The "MenuColorssettings1" preferences hold section-level colors; a nonzero "Length"
        // makes them override the page styles applied above.
        SharedPreferences CategoryColor = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int ColorsLength = CategoryColor.getInt("Length", 0);
        String SectionBarColor = "";
        // Runs after the page-style block, so section colors set here replace the header, icon and
        // status bar colors already applied.
        if (ColorsLength != 0) {
            if (!pageStylesShowTitle.equalsIgnoreCase("")) {
                if (pageStylesShowTitle.equalsIgnoreCase("true")) {
                    // Only with ShowTitle "true" are the section bar color and section bar text
                    // color read from the section preferences.
                    SectionBarColor = CategoryColor.getString("SectionBarColor", "");
                    String categotySectionBarTextColor = CategoryColor.getString("SectionBarTextColor", "");
                    if (!categotySectionBarTextColor.equalsIgnoreCase("")) {
                        headerText.setTextColor(Color.parseColor(categotySectionBarTextColor));
                        // The section text color colors the header, the back arrow, the cart icon
                        // and, through TextColorUtils.applyTextColor, the cart badge.
                        backbtnspin.setColorFilter(TextColorUtils.applyTextColor(categotySectionBarTextColor, cartSizeText, categotySectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                        cartImage
                                .setColorFilter(Color.parseColor(categotySectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                    if (!SectionBarColor.equalsIgnoreCase("")) {
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // Same 80 percent darkening as for the page background, here taken from
                        // the section bar color and handed to StatusBarColorizer with the window.
                        int color = Color.parseColor(SectionBarColor);
                        int alpha = Color.alpha(color);
                        int red = Math.round(Color.red(color) * 0.8F);
                        int green = Math.round(Color.green(color) * 0.8F);
                        StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, alpha,
                                Math.min(red, 255), Math.min(green, 255), window);
                        // The app bar takes the undarkened section color, so the status bar stays
                        // a shade darker than the bar below it.
                        appBarLayout
                                .setBackgroundColor(Color.parseColor(SectionBarColor));
                    }

                } else {

                    backbtnspin.setColorFilter(TextColorUtils.applyTextColor("", cartSizeText, ""), PorterDuff.Mode.MULTIPLY);
                    cartImage
                            .setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                    appBarLayout
                            .setBackgroundColor(Color.parseColor(SectionBarColor));
                }

            } else {
                backbtnspin.setColorFilter(TextColorUtils.applyTextColor("", cartSizeText, ""), PorterDuff.Mode.MULTIPLY);
                cartImage
                        .setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                appBarLayout
                        .setBackgroundColor(Color.parseColor(SectionBarColor));
            }

        } else {
            // Without section colors the header stays hidden, even when ShowTitle is "true".
            headerText.setVisibility(View.INVISIBLE);
            if (pageStylesShowTitle.equalsIgnoreCase("") || !pageStylesShowTitle.equalsIgnoreCase("true")) {
                backbtnspin.setColorFilter(TextColorUtils.applyTextColor("", cartSizeText, ""), PorterDuff.Mode.MULTIPLY);
                cartImage
                        .setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                appBarLayout
                        .setBackgroundColor(Color.parseColor(""));
            }
            // Only the badge gets the title font here; titleFontPath is a field, so an unmatched
            // family leaves it null and the badge uses Typeface.DEFAULT.
            if (!titleBarFont.equalsIgnoreCase("")) {
                if (titleBarFont.equalsIgnoreCase(("Arial"))) {
                    titleFontPath = "fonts/arial.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Courier New"))) {
                    titleFontPath = "fonts/courier new.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Georgia"))) {
                    titleFontPath = "fonts/georgia regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Times New Roman"))) {
                    titleFontPath = "fonts/times new roman regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Trebuchet MS"))) {
                    titleFontPath = "fonts/Trebuchet MS.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Verdana"))) {
                    titleFontPath = "fonts/verdana regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Cambria"))) {
                    titleFontPath = "fonts/cambria.ttf";
                } else if (titleBarFont.equalsIgnoreCase(("Franklin Gothic Book"))) {
                    titleFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface typeface = titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), titleFontPath);
                cartSizeText.setTypeface(typeface);
            }
        }
        //checkbuttonfont.
        if (!buttonTextFont.equalsIgnoreCase("")) {
            // Same family-to-asset mapping as for the title, applied to the checkout button text;
            // an unmatched name gives Typeface.DEFAULT.
            if (buttonTextFont.equalsIgnoreCase(("Arial"))) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonTextFont.equalsIgnoreCase(("Courier New"))) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonTextFont.equalsIgnoreCase(("Georgia"))) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase(("Times New Roman"))) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase(("Trebuchet MS"))) {
                buttonFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonTextFont.equalsIgnoreCase(("Verdana"))) {
                buttonFontPath = "fonts/verdana regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase(("Cambria"))) {
                buttonFontPath = "fonts/cambria.ttf";
            } else if (buttonTextFont.equalsIgnoreCase(("Franklin Gothic Book"))) {
                buttonFontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface typeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), buttonFontPath);
            checkOutButton.setTypeface(typeface);
        }
        // Button colors resolve in order: the section preference first, then the page style; an
        // empty section text color keeps the page button text color, if one is set.
        if (ColorsLength != 0) {
            String categoryButtonTextColor = CategoryColor.getString("ButtonTextColor", "");
            String ButtonBGColor = CategoryColor.getString("ButtonBGColor", "");
            if (categoryButtonTextColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
            } else {
                checkOutButton.setTextColor(Color.parseColor(categoryButtonTextColor));
            }
            // An empty section background falls back to the page button color before ButtonStyler2
            // applies it with opacity and shadow.
            if (ButtonBGColor.equalsIgnoreCase("")) {
                ButtonBGColor = buttonColor;
            }
            ButtonStyler2.styleButton(pageStylesButtonOpacity,ButtonBGColor,pageStylesButtonShadowColor,checkOutButton);
        } else {
            // Without section colors the checkout button is styled only when a page button color
            // exists; otherwise it keeps its layout look.
            if (!buttonColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                ButtonStyler2.styleButton(pageStylesButtonOpacity,buttonColor,pageStylesButtonShadowColor,checkOutButton);
                // A non-empty opacity must parse as a float; fadeButton gets it as both start and
                // end, so the button holds that alpha and does not animate between values.
                if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) {
                    float opacity = Float.parseFloat(pageStylesButtonOpacity);
                    AnimationHelper.fadeButton(opacity, opacity, true, checkOutButton);
                }
            }
        }


        // Touch feedback for checkout: press shows the highlight background, and release or cancel
        // restores the resting style chosen by the same section-versus-page rule used above.
        checkOutButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN swaps in the highlighted background built from the page button color
                // and the highlight color.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(pageStylesButtonOpacity);
                    checkOutButton.setBackground(AppUtils.highlightedButtonBackground(buttonColor, pageStylesButtonHighlightColor));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // ColorsLength is captured from onCreate, so the restore style follows the
                    // section setting at the time the screen was built.
                    if (ColorsLength == 0) {
                        if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonStyler2.styleButton(pageStylesButtonOpacity,buttonColor,pageStylesButtonShadowColor,checkOutButton);
                        if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) {
                            final float opacity = Float.parseFloat(pageStylesButtonOpacity);
                            AlphaAnimation alpha = new AlphaAnimation(opacity, opacity);
                            alpha.setFillAfter(true);
                            checkOutButton.startAnimation(alpha);
                        }
                    } else {
                        // Section colors are read again from preferences on each release, so a
                        // change saved while the screen is open shows up on the next touch.
                        String finalSectionBlurbuttonTextColor = CategoryColor.getString("ButtonTextColor", "");
                        String finalSectionBlurbuttonBackColor = CategoryColor.getString("ButtonBGColor", "");
                        if (finalSectionBlurbuttonTextColor.equalsIgnoreCase("")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        } else {
                            checkOutButton.setTextColor(Color.parseColor(finalSectionBlurbuttonTextColor));
                        }
                        // With no section background the button gets the page button color and
                        // shadow through AppUtils.buttonBackground instead of ButtonStyler2.
                        if (!finalSectionBlurbuttonBackColor.equalsIgnoreCase("")) {
                            ButtonStyler2.styleButton(pageStylesButtonOpacity,finalSectionBlurbuttonBackColor,pageStylesButtonShadowColor,checkOutButton);
                        } else {
                            if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(pageStylesButtonOpacity);
                            checkOutButton.setBackground(AppUtils.buttonBackground(buttonColor, pageStylesButtonShadowColor));
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // ACTION_UP restores the same resting style as ACTION_CANCEL; both branches
                    // must stay in step or the button looks different after a tap than after a
                    // cancelled touch.
                    if (ColorsLength == 0) {
                        if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonStyler2.styleButton(pageStylesButtonOpacity,buttonColor,pageStylesButtonShadowColor,checkOutButton);
                        if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) {
                            final float opacity = Float.parseFloat(pageStylesButtonOpacity);
                            AlphaAnimation alpha = new AlphaAnimation(opacity, opacity);
                            alpha.setFillAfter(true);
                            checkOutButton.startAnimation(alpha);
                        }
                    } else {
                        String finalSectionBlurbuttonTextColor = CategoryColor.getString("ButtonTextColor", "");
                        String finalSectionBlurbuttonBackColor = CategoryColor.getString("ButtonBGColor", "");
                        if (finalSectionBlurbuttonTextColor.equalsIgnoreCase("")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        } else {
                            checkOutButton.setTextColor(Color.parseColor(finalSectionBlurbuttonTextColor));
                        }
                        if (!finalSectionBlurbuttonBackColor.equalsIgnoreCase("")) {
                            ButtonStyler2.styleButton(pageStylesButtonOpacity,finalSectionBlurbuttonBackColor,pageStylesButtonShadowColor,checkOutButton);
                        } else {
                            if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(pageStylesButtonOpacity);
                            checkOutButton.setBackground(AppUtils.buttonBackground(buttonColor, pageStylesButtonShadowColor));
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires after ACTION_UP.
                return false;
            }
        });


        // Checkout click: hides the keyboard, disables the button against double taps, then
        // follows the same isFirstRun, loading dialog and empty-cart logic as the cart icon.
        checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the soft keyboard first keeps it from staying open over the alert or the
                // next screen when the search field had focus.
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(checkOutButton.getWindowToken(), 0);
                checkOutButton
                        .setEnabled(false);
                // Same gate as the cart icon: with isFirstRun true the order is checked now,
                // otherwise the loading dialog waits for it.
                if (Internet_Service.isFirstRun) {
                    SharedPreferences sharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    String ordertype = sharedPreferences.getString("ORDERTYPE", null);
                    if (TextUtils.isEmpty(ordertype) || cartStore.prices.size() == 0) {
                        checkOutButton
                                .setEnabled(true);
                        showEmptyOrderDialog(MenuGridItemActivity.this);
                    } else {
                        Intent subIntent = new Intent(MenuGridItemActivity.this, SubmitOrder.class);
                        subIntent.putExtra("KEY_COMPANYID", companyId);
                        subIntent.putExtra("AppId", appId);
                        subIntent.putExtra("bgColor", backgroundColor);
                        subIntent.putExtra("ForeColour", bodyTextColor);
                        subIntent.putExtra("AppName", appName);
                        subIntent.putExtra("ButtonTextColor", buttonTextColor);
                        subIntent.putExtra("TabColor", buttonColor);
                        subIntent.putExtra("HeaderTextColor", textColor);
                        subIntent.putExtra("FontStyle", bodyFont);
                        subIntent.putExtra("ButtonFontStyle", buttonTextFont);
                        subIntent.putExtra("HeaderFontStyle", titleBarFont);
                        subIntent.putExtra("REORDER", (String) null);
                        subIntent.putExtra("LocationId", locationId);
                        startActivity(subIntent);
                    }
                } else {
                    // The same shared LoadingDialog is used here; attaching new listeners replaces
                    // those set by a cart icon tap, so the checkout button is the one re-enabled.
                    LoadingDialog.show(MenuGridItemActivity.this, bodyFont, buttonTextFont, buttonColor, buttonTextColor, pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonHighlightColor);
                    //loading alert button click.
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isFirstRun) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences sharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                String ordertype = sharedPreferences.getString("ORDERTYPE", null);
                                if (TextUtils.isEmpty(ordertype) || cartStore.prices.size() == 0) {
                                    checkOutButton
                                            .setEnabled(true);
                                    showEmptyOrderDialog(MenuGridItemActivity.this);
                                } else {
                                    Intent subIntent = new Intent(MenuGridItemActivity.this, SubmitOrder.class);
                                    subIntent.putExtra("KEY_COMPANYID", companyId);
                                    subIntent.putExtra("AppId", appId);
                                    subIntent.putExtra("bgColor", backgroundColor);
                                    subIntent.putExtra("ForeColour", bodyTextColor);
                                    subIntent.putExtra("AppName", appName);
                                    subIntent.putExtra("ButtonTextColor", buttonTextColor);
                                    subIntent.putExtra("TabColor", buttonColor);
                                    subIntent.putExtra("HeaderTextColor", textColor);
                                    subIntent.putExtra("FontStyle", bodyFont);
                                    subIntent.putExtra("ButtonFontStyle", buttonTextFont);
                                    subIntent.putExtra("HeaderFontStyle", titleBarFont);
                                    subIntent.putExtra("REORDER", (String) null);
                                    subIntent.putExtra("LocationId", locationId);
                                    startActivity(subIntent);
                                }
                            }
                        }
                    });

                    // The back key here re-enables the checkout button instead of the cart icon
                    // and closes the dialog.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                checkOutButton
                                        .setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            // As with the cart dialog, every key is consumed while the loading
                            // dialog is open.
                            return true;
                        }
                    });
                }
            }
        });

        // Request body: the category id taken from the Intent map plus the "OrderType" saved in
        // the "MenuOrderType" preferences, which defaults to an empty string.
        String CategoryId = categoryId;
        JSONObject params = null;
        try {
            SharedPreferences sharedPreferences1 = getSharedPreferences("MenuOrderType",Context.MODE_PRIVATE);
            String menuOrderType = sharedPreferences1.getString("OrderType","");
            params = new JSONObject();
            params.put("",CategoryId);
            params.put("OrderType",menuOrderType);
            // ServiceRequest delivers the reply to responseListener along with the tag; the part
            // before ":" must match the check in onResponse or the reply is ignored.
            ServiceRequest request = new ServiceRequest();
            request.send(responseListener, params,
                            "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl?APIKEY=YOUR_API_KEY",
                    "GetCategoryItemsByCategoryIdForImageUrl1:1");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //refresh cart size.
    @Override
    public void onResume() {
        super.onResume();
        Object cartHolder = CartStore.holder;
        int value = 0;
        int priceTotal = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        String orderType = sharedPreferences.getString("ORDERTYPE", null);
        if (!TextUtils.isEmpty(orderType)) {
            for (int i = 0; i < CartStore.descriptions.size(); i++) {
                value = Integer.parseInt(CartStore.descriptions.get(i));
                priceTotal += value;
            }
        } else {
            for (int i = 0; i < CartStore.descriptions.size(); i++) {
                value = Integer.parseInt(CartStore.descriptions.get(i));
                priceTotal += value;
            }
        }
        String total_count = String.valueOf(priceTotal);
        cartSizeText.setText(total_count);
    }

    @Override
    public void onStart() {
        super.onStart();
        cartImage
                .setEnabled(true);
        checkOutButton
                .setEnabled(true);
        AddressFormScreen.deliveryEnabled = true;
    }

    /**
     * Turns the "restuarantMenuList" array into one string map per item, builds the two-column
     * grid adapter and dismisses the progress HUD on every path that returns normally.
     */
    public void parseMenuItems(JSONObject response) {
        try {
            // Both lists are new on each call, so a repeated reply replaces the grid data instead
            // of adding to it.
            menuList = new ArrayList<>();
            currencySymbol = new ArrayList<>();
            // DecimalFormat("0.00") always shows two decimals, so a price of "4.5" becomes "4.50"
            // and "3" becomes "3.00"; it uses the default locale, so the separator may be a comma.
            DecimalFormat decim = new DecimalFormat("0.00");
            JSONArray jsonArray = response.getJSONArray("restuarantMenuList");
            // An empty array only dismisses the HUD; no adapter is set, so the grid stays empty.
            if (jsonArray.length() == 0) {
                AppController.dismissProgressHud();
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, String> Menudata = new HashMap<>();
                    // Nullable fields such as Description, ImageUrl, VideoLinkURL, RecipeExist and
                    // ThumbnailURL are stored as empty strings so the adapter never reads null.
                    if (jsonObject.isNull("Description")) {
                        Menudata.put("Description", "");
                    } else {
                        Menudata.put("Description", jsonObject.getString("Description"));
                    }
                    if (jsonObject.isNull("ImageUrl")) {
                        Menudata.put("ImageUrl", "");
                    } else {
                        Menudata.put("ImageUrl", jsonObject.getString("ImageUrl"));
                    }
                    if (jsonObject.isNull("VideoLinkURL")) {
                        Menudata.put("VideoLinkURL", "");
                    } else {
                        Menudata.put("VideoLinkURL", jsonObject.getString("VideoLinkURL"));
                    }
                    if (jsonObject.isNull("RecipeExist")) {
                        Menudata.put("RecipeExist", "");
                    } else {
                        Menudata.put("RecipeExist", jsonObject.getString("RecipeExist"));
                    }
                    // These fields are required: a missing key makes getString throw
                    // JSONException, which aborts the whole list, dismisses the HUD and shows no
                    // items.
                    Menudata.put("Name", jsonObject.getString("Name"));
                    // A price that is not numeric throws NumberFormatException, which the
                    // JSONException catch below does not handle; it reaches the catch in
                    // onResponse instead.
                    Double myDouble = Double.parseDouble(jsonObject.getString("Price"));
                    Menudata.put("Price", decim.format(myDouble));
                    Menudata.put("", jsonObject.getString(""));
                    Menudata.put("Calories", jsonObject.getString("Calories"));
                    Menudata.put("EntityType", jsonObject.getString("EntityType"));
                    Menudata.put("PopularItem", jsonObject.getString("PopularItem"));
                    Menudata.put("SpicyItem", jsonObject.getString("SpicyItem"));
                    Menudata.put("Vegetarian", jsonObject.getString("Vegetarian"));
                    Menudata.put("GlutenFreeItem", jsonObject.getString("GlutenFreeItem"));
                    Menudata.put("RawItem", jsonObject.getString("RawItem"));
                    if (jsonObject.isNull("ThumbnailURL")) {
                        Menudata.put("ThumbnailURL", "");
                    } else {
                        Menudata.put("ThumbnailURL", jsonObject.getString("ThumbnailURL"));
                    }
                    if (jsonObject.has("RecipeExist") && !jsonObject.isNull("RecipeExist")) {
                        Menudata.put("RecipeExist", jsonObject.getString("RecipeExist"));
                    } else {
                        Menudata.put("RecipeExist", "");
                    }
                    if (jsonObject.has("VideoLinkURL") && !jsonObject.isNull("VideoLinkURL")) {
                        Menudata.put("VideoLinkURL", jsonObject.getString("VideoLinkURL"));
                    } else {
                        Menudata.put("VideoLinkURL", "");
                    }
                    // Rows are added in server order, which is the order the grid shows them.
                    menuList.add(Menudata);
                }
                // Wraps the full item list in one MenuSection kept in the currencySymbol field.
                currencySymbol.add(new MenuSection("", menuList));
                // Two columns; the adapter decides how each item looks within its cell.
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                isNetworkAvailable.setLayoutManager(gridLayoutManager);
                // The adapter gets the item rows and the category map that started this screen.
                AddressFormScreen selectAdapter = new AddressFormScreen(this, menuList, menuItems);
                isNetworkAvailable.setAdapter(selectAdapter);
                AppController.dismissProgressHud();
            }
        } catch (JSONException e) {
            // On malformed JSON the error is printed and the HUD is dismissed so the screen does
            // not stay blocked behind it.
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }

    //cart empty alert.
    public static void showEmptyOrderDialog(MenuGridItemActivity activity) {
        // Static so the click handlers can call it with the activity; the styling fields it reads,
        // such as bodyFont, come from that instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please add items to your order");
        // The positive button's listener is a MenuGridItemDismissListener built with this
        // activity.
        builder.setPositiveButton("", new MenuGridItemDismissListener(activity));
        AlertDialog dialog1 = builder.create();
        dialog1.setCancelable(true);
        // show() comes before the lookups below because the dialog's message and button views
        // exist only once it is shown.
        dialog1.show();
        TextView messageText = (TextView) dialog1.findViewById(android.R.id.message);
        Button positiveButton = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
        // Dividing a pixel dimension by density turns it back into a dp-scale number for
        // setTextSize; for example 48 px at density 3.0 gives 16.
        float density = activity.getResources().getDisplayMetrics().density;
        float defaultFontSizebutton = activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
        positiveButton.setTextSize((int) (defaultFontSizebutton / density));
        float defaultFontSize = activity.getResources().getDimension(R.dimen.alertdialog_message_text_size);
        float defaultFontSizeMultiplier = defaultFontSize / density;
        // Message and button are styled black at the computed message size.
        DialogStyler.styleDialog(messageText,(int) (defaultFontSizeMultiplier),positiveButton,Color.BLACK,Color.BLACK);
        // The body font, when set and known, applies to both the message and the button; an
        // unknown family gives Typeface.DEFAULT.
        if (activity.bodyFont != null && !activity.bodyFont.equalsIgnoreCase("")) {
            String fontPath = null;
            if (activity.bodyFont.equalsIgnoreCase(("Arial"))) {
                fontPath = "fonts/arial.ttf";
            } else if (activity.bodyFont.equalsIgnoreCase(("Courier New"))) {
                fontPath = "fonts/courier new.ttf";
            } else if (activity.bodyFont.equalsIgnoreCase(("Georgia"))) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (activity.bodyFont.equalsIgnoreCase(("Times New Roman"))) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (activity.bodyFont.equalsIgnoreCase(("Trebuchet MS"))) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (activity.bodyFont.equalsIgnoreCase(("Verdana"))) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (activity.bodyFont.equalsIgnoreCase(("Cambria"))) {
                fontPath = "fonts/cambria.ttf";
            } else if (activity.bodyFont.equalsIgnoreCase(("Franklin Gothic Book"))) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontPath);
            positiveButton.setTypeface(typeface);
            messageText.setTypeface(typeface);
        }


    }

    // passes the selected category back to the caller
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes a category picked in a child screen back up: a RESULT_OK reply to request code
        // 399 is forwarded to this screen's caller and this screen closes.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 399) {
            if (resultCode == RESULT_OK) {
                // The "CategoryId" extra is copied into a new Intent, so the caller gets only that
                // value and not the child's other extras.
                String result = data.getStringExtra("CategoryId");
                Intent intent = new Intent();
                intent.putExtra("CategoryId", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
