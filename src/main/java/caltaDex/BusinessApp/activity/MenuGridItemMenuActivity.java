/*
 * Shows the items of one menu category as a two-column grid, styles the header bar, cart icon and
 * checkout button from stored page settings, and sends the user on to order submission. onCreate
 * reads the category map from the launching intent and style and app values from several
 * SharedPreferences files. It then shows a cart count summed from MenuDataStore.descriptions,
 * wires the cart, back and checkout handlers, and posts a category-items request whose reply
 * reaches apiCallback and is turned into grid rows by loadMenuItems. onResume recomputes the count
 * and onStart re-enables the two buttons that each click disables. Both the cart icon and the
 * checkout button check the network flag, the stored order type and MenuDataStore.prices before
 * starting SubmitOrder with the same extras.
 */
package caltaDex.BusinessApp.activity;

import app.alert.MenuGridItemMenuDismissListener;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.DialogStyler;
import app.menu.MenuDataStore;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu2.LocationTracker;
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
import android.graphics.drawable.LayerDrawable;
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

import androidx.appcompat.app.AppCompatActivity;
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
 * The public fields are filled in onCreate and read later by the anonymous listeners, by
 * apiCallback and loadMenuItems, and by the static showEmptyCartDialog, which reaches bodyFont
 * through the activity it is given.
 */
public class MenuGridItemMenuActivity extends AppCompatActivity {
    /**
     * Map taken from the "CategoryList" extra; its "Name" entry becomes the header text, and the
     * whole map is handed to the grid adapter in loadMenuItems.
     */
    public HashMap<String,String> category;
    /**
     * categoryId is the value sent as the request parameter at the end of onCreate.
     */
    public String categoryName,categoryId;
    public AppBarLayout appBarLayout;
    /**
     * appId, appName and companyId come from the "Homesettings" preferences and locationId from
     * "RestaurantName&Icon"; all four are forwarded as extras to SubmitOrder.
     */
    public String appId,appName,companyId,locationId;
    /**
     * Style strings read from the "PageStyles" preferences, where an empty string means "not set".
     * headerFontPath and buttonFontPath stay null when the stored font name matches none of the
     * known names, and null then selects Typeface.DEFAULT.
     */
    public String backgroundColor,bodyFont,bodyTextColor,buttonColor,buttonTextColor,buttonTextFont,headerFontPath,buttonFontPath,textColor,titleBarFont;
    public ImageView cartImage;
    public TextView cartSizeText;
    public CustomAutoCompleteTextView autoCompleteSearch;
    public Button checkOutButton;
    public RecyclerView itemsRecyclerView;
    /**
     * Rebuilt from scratch on every call to loadMenuItems, one map per menu entry, and shared with
     * the grid adapter.
     */
    public ArrayList<HashMap<String, String>> menuItems;
    public ArrayList<MenuSection> sections;

    /**
     * The lists made here are not stored, so every field stays null until onCreate or
     * loadMenuItems assigns it.
     */
    public MenuGridItemMenuActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws; the action
        // bar is hidden as well so no title bar shows above the custom AppBarLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_menu_grid_item2);
        // A thread policy that permits everything lifts StrictMode checks on the main thread, so
        // disk or network work done there raises no policy violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The caller must put a HashMap<String,String> under "CategoryList"; a different type
        // fails this cast, and a missing extra leaves category null so the next line throws.
        category = (HashMap<String, String>) getIntent().getSerializableExtra("CategoryList");
        categoryName = category.get("Name");
        categoryId = category.get("");
        SharedPreferences SP_locationId = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // The default is the current field value, which is still null here, so a missing
        // "locationid" key leaves locationId null.
        this.locationId = SP_locationId.getString("locationid", this.locationId);
        AppSettings.instance();
        SharedPreferences SP_appSettings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        backgroundColor = SP_appSettings.getString("PageStylesBackgroundColor", "");
        SP_appSettings.getString("PageStylesBackgroundImageUrl", "");
        bodyFont = SP_appSettings.getString("PageStylesBodyFont", "");
        bodyTextColor = SP_appSettings.getString("PageStylesBodyTextColor", "");
        buttonColor = SP_appSettings.getString("PageStylesButtonColor", "");
        String buttonHLColor = SP_appSettings.getString("PageStylesButtonHighlightColor", "");
        String buttonOpacity = SP_appSettings.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = SP_appSettings.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = SP_appSettings.getString("PageStylesButtonTextColor", "");
        buttonTextFont = SP_appSettings.getString("PageStylesButtonTextFont", "");
        String showTitle = SP_appSettings.getString("PageStylesShowTitle", "");
        textColor = SP_appSettings.getString("PageStylesTextColor", "");
        SP_appSettings.getString("PageStylesTitleBarColor", "");
        titleBarFont = SP_appSettings.getString("PageStylesTitleBarFont", "");
        SharedPreferences appNameAppId = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appName = appNameAppId.getString("AppName", "");
        appId = appNameAppId.getString("AppId", "");
        companyId = appNameAppId.getString("CompanyId", "");
        // store only gives access to MenuDataStore's static lists (prices and descriptions are
        // reached through the class name elsewhere), so store.prices and store.descriptions are
        // the same lists that onResume reads.
        MenuDataStore store =new MenuDataStore();
        new ArrayList<>(MenuDataStore.prices);
        new ArrayList<>(MenuDataStore.titles);
        new ArrayList<>(MenuDataStore.descriptions);

        cartImage = findViewById(R.id.cartimage1);
        // The cart image, the count text and the checkout button start invisible, and no code here
        // makes them visible again.
        cartImage.setVisibility(View.INVISIBLE);
        TextView textView_click = findViewById(R.id.click1);


        autoCompleteSearch = (CustomAutoCompleteTextView) findViewById(R.id.autocomplete1);

        ImageView imageButton = findViewById(R.id.button11);

        appBarLayout = findViewById(R.id.AppBarLayout1);

        cartSizeText = findViewById(R.id.cartsize1);
        cartSizeText.setVisibility(View.INVISIBLE);
        TextView headerTextView = findViewById(R.id.Header1);
        checkOutButton = findViewById(R.id.CheckOut1);
        checkOutButton.setVisibility(View.INVISIBLE);
        itemsRecyclerView = findViewById(R.id.recyclerViewitems);
        // An empty or null category name gives an empty header.
        if (!TextUtils.isEmpty(categoryName)) {
            headerTextView.setText(categoryName);
        } else {
            headerTextView.setText("");
        }
        SharedPreferences orderPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        // ORDERTYPE may be null when nothing has been stored; both branches below add up the count
        // the same way, so the count does not depend on it.
        String ORDERTyPE = orderPreferences.getString("ORDERTYPE", null);
        int itemCount1 = 0;
        if (!TextUtils.isEmpty(ORDERTyPE)) {
            for (int i = 0; i < store.descriptions.size(); i++) {
                // Each entry of descriptions must be an integer string. For example, ["2","1"]
                // gives a count of 3, and a non-numeric entry throws NumberFormatException out of
                // onCreate.
                itemCount1 += Integer.parseInt(store.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < store.descriptions.size(); i++) {
                itemCount1 += Integer.parseInt(store.descriptions.get(i));
            }
        }

        cartSizeText.setText(String.valueOf(itemCount1));
        // The cart icon and the checkout button use the same checkout flow: disable the view,
        // check the network, check the order, then start SubmitOrder.
        cartImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start SubmitOrder twice. It is enabled
                // again on an empty cart, on the back key in the offline dialog, or in onStart
                // when the activity returns to view.
                cartImage.setEnabled(false);
                // Reads a static flag kept by Internet_Service instead of querying connectivity at
                // tap time.
                if (Internet_Service.isNetworkAvailable) {
                    SharedPreferences ordertype = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    String oType = ordertype.getString("ORDERTYPE", null);
                    // Checkout needs both a stored order type and at least one entry in
                    // MenuDataStore.prices; otherwise the icon is enabled again and the empty-cart
                    // dialog shows.
                    if (TextUtils.isEmpty(oType) || store.prices.size() == 0) {
                        cartImage.setEnabled(true);

                        showEmptyCartDialog(MenuGridItemMenuActivity.this);
                        return;
                    }
                    // Several extras are renamed on the way: buttonColor goes as "TabColor",
                    // textColor as "HeaderTextColor", bodyFont as "FontStyle" and titleBarFont as
                    // "HeaderFontStyle". "REORDER" is always null from this screen.
                    Intent intent = new Intent(MenuGridItemMenuActivity.this, SubmitOrder.class);
                    intent.putExtra("KEY_COMPANYID", companyId);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("bgColor", backgroundColor);
                    intent.putExtra("ForeColour", bodyTextColor);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", textColor);
                    intent.putExtra("FontStyle", bodyFont);
                    intent.putExtra("ButtonFontStyle", buttonTextFont);
                    intent.putExtra("HeaderFontStyle", titleBarFont);
                    intent.putExtra("REORDER", (String) null);
                    intent.putExtra("LocationId", locationId);
                    startActivity(intent);
                } else {
                    // When offline, a styled dialog is shown through LoadingDialog's static dialog
                    // and okButton fields, and the handlers below are attached to those shared
                    // instances.
                    LoadingDialog.showLoadingDialog(MenuGridItemMenuActivity.this, bodyFont, buttonTextFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHLColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OK retries the same check. While the flag is still false the tap
                            // does nothing and the dialog stays open, with the cart icon still
                            // disabled.
                            if (Internet_Service.isNetworkAvailable) {
                                // The dialog is cancelled before the order check, so an empty cart
                                // replaces it with the empty-cart dialog instead of stacking the
                                // two.
                                LoadingDialog.dialog.cancel();
                                SharedPreferences ordertype = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                String oType = ordertype.getString("ORDERTYPE", null);
                                if (TextUtils.isEmpty(oType) || store.prices.size() == 0) {
                                    cartImage.setEnabled(true);

                                    showEmptyCartDialog(MenuGridItemMenuActivity.this);
                                    return;
                                }
                                Intent intent = new Intent(MenuGridItemMenuActivity.this, SubmitOrder.class);
                                intent.putExtra("KEY_COMPANYID", companyId);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("bgColor", backgroundColor);
                                intent.putExtra("ForeColour", bodyTextColor);
                                intent.putExtra("AppName", appName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", textColor);
                                intent.putExtra("FontStyle", bodyFont);
                                intent.putExtra("ButtonFontStyle", buttonTextFont);
                                intent.putExtra("HeaderFontStyle", titleBarFont);
                                intent.putExtra("REORDER", (String) null);
                                intent.putExtra("LocationId", locationId);
                                startActivity(intent);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Only the back key re-enables the cart icon and closes the dialog.
                            // Returning true for every key means the dialog consumes all key
                            // events, so other keys have no effect while it is open.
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
        SP_appSettings.getString("PageStylesPageName", "");
        SP_appSettings.getString("PageStylesCommonSettings", "");


        ImageView backBtn = findViewById(R.id.tbackbtn1);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty PageStylesShowTitle hides the header and colours the status bar from the page
        // background.
        if (showTitle.equalsIgnoreCase("")) {
            headerTextView.setVisibility(View.GONE);
            if (!backgroundColor.equalsIgnoreCase("")) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and translucent status cleared,
                // for setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int colour = Color.parseColor(backgroundColor);
                int alpha = Color.alpha(colour);
                // Each channel is scaled by 0.8 and alpha is kept, giving a darker status bar. For
                // example, #FF8040 becomes red 204, green 102 (from 102.4) and blue 51 (from
                // 51.2), that is #CC6633.
                int red = Math.round(Color.red(colour) * 0.8f);
                int green = Math.round(Color.green(colour) * 0.8f);
                int blue = Math.round(Color.blue(colour) * 0.8f);
                red = Math.min(red, 255);
                green = Math.min(green, 255);
                int newColour = Color.argb(alpha, red, green, Math.min(blue, 255));
                window.setStatusBarColor(newColour);
            }
            backBtn.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            cartSizeText.setTextColor(Color.parseColor(""));
        } else {
            // Only the literal "true", in any case, shows the header with the title-bar font and
            // text colour; any other non-empty value takes the else branch below, which behaves
            // like the empty case.
            if (showTitle.equalsIgnoreCase("true")) {
                if (!titleBarFont.equalsIgnoreCase("")) {
                    String fontPath = null;
                    // Font names match case-insensitively to files under the app's assets/fonts
                    // folder; a name outside this list leaves fontPath null and the default
                    // typeface is used.
                    if (titleBarFont.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    // The same title typeface is applied to the header, the cart count and the
                    // search box.
                    Typeface headerFont = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    headerTextView.setTypeface(headerFont);
                    cartSizeText.setTypeface(headerFont);
                    autoCompleteSearch.setTypeface(headerFont);

                }
                if (!textColor.equalsIgnoreCase("")) {
                    headerTextView.setTextColor(Color.parseColor(textColor));
                    cartSizeText.setTextColor(Color.parseColor(textColor));
                    // MULTIPLY tints the icon pixels by the given colour, so the cart and back
                    // icons take on the header text colour.
                    cartImage.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                    backBtn.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);

                }
            } else {
                // Any showTitle value other than empty or "true" gets the same treatment as the
                // empty case.
                headerTextView.setVisibility(View.GONE);
                if (!backgroundColor.equalsIgnoreCase("")) {
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int colour = Color.parseColor(backgroundColor);
                    int alpha = Color.alpha(colour);
                    int red = Math.round(Color.red(colour) * 0.8f);
                    int green = Math.round(Color.green(colour) * 0.8f);
                    int blue = Math.round(Color.blue(colour) * 0.8f);
                    red = Math.min(red, 255);
                    green = Math.min(green, 255);
                    int newColour = Color.argb(alpha, red, green, Math.min(blue, 255));
                    window.setStatusBarColor(newColour);
                }
                backBtn.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                cartSizeText.setTextColor(Color.parseColor(""));
            }
        }
        SharedPreferences sharedPreferences = this.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // A non-zero "Length" in "MenuColorssettings1" switches on the section colour settings.
        // Because this block runs after the page-style block, its colours replace the ones set
        // above.
        final int length = sharedPreferences.getInt("Length", 0);
        if (length != 0) {
            String menuSectionBarColor = sharedPreferences.getString("SectionBarColor", "");
            String sectionBarTextColor = sharedPreferences.getString("SectionBarTextColor", "");

            if (!sectionBarTextColor.equalsIgnoreCase("")) {
                // The section bar text colour overrides textColor on the header, the count and
                // both icons; the back icon's tint is the value returned by
                // TextColorUtils.applyTextColor.
                headerTextView.setTextColor(Color.parseColor(sectionBarTextColor));
                int filterColor = TextColorUtils.applyTextColor(sectionBarTextColor, cartSizeText, sectionBarTextColor);
                backBtn.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
            }
            if (!menuSectionBarColor.equalsIgnoreCase("")) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The section bar colour is darkened by the same 0.8 factor for the status bar,
                // with red and green capped at 255 before they are passed on. The app bar itself
                // gets the undarkened colour.
                int colour = Color.parseColor(menuSectionBarColor);
                final int alpha = Color.alpha(colour);
                int red = Math.round(Color.red(colour) * 0.8f);
                int green = Math.round(Color.green(colour) * 0.8f);
                int blue = Math.round(Color.blue(colour) * 0.8f);
                // sets the status bar to the darkened section bar colour
                StatusBarColorizer.applyStatusBarColor(blue, 0xFF, alpha, Math.min(red, 0xFF), Math.min(green, 0xFF), window);
                appBarLayout.setBackgroundColor(Color.parseColor(menuSectionBarColor));
            }
        } else {
            // Without section settings the header is hidden, even when showTitle is "true" and the
            // branch above showed it.
            headerTextView.setVisibility(View.GONE);
            // The condition holds for every showTitle value except "true", since an empty value is
            // also not "true".
            if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                backBtn.setColorFilter(TextColorUtils.applyTextColor("", cartSizeText, ""), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            }
            // Here the title-bar font is stored in the headerFontPath field, and only the cart
            // count receives it.
            if (!titleBarFont.equalsIgnoreCase("")) {
                if (titleBarFont.equalsIgnoreCase("Arial")) {
                    headerFontPath = "fonts/arial.ttf";
                } else if (titleBarFont.equalsIgnoreCase("Courier New")) {
                    headerFontPath = "fonts/courier new.ttf";
                } else if (titleBarFont.equalsIgnoreCase("Georgia")) {
                    headerFontPath = "fonts/georgia regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
                    headerFontPath = "fonts/times new roman regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                    headerFontPath = "fonts/Trebuchet MS.ttf";
                } else if (titleBarFont.equalsIgnoreCase("Verdana")) {
                    headerFontPath = "fonts/verdana regular.ttf";
                } else if (titleBarFont.equalsIgnoreCase("Cambria")) {
                    headerFontPath = "fonts/cambria.ttf";
                } else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    headerFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface headerFont = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
                cartSizeText.setTypeface(headerFont);

            }
        }

        // The button font applies to the checkout button in both the section and page-style cases.
        if (!buttonTextFont.equalsIgnoreCase("")) {

            if (buttonTextFont.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Trebuchet MS")) {
                buttonFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Verdana")) {
                buttonFontPath = "fonts/verdana regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Cambria")) {
                buttonFontPath = "fonts/cambria.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonFontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface headerFont = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
            checkOutButton.setTypeface(headerFont);
        }
        // With section settings, the section button text and background colours win, and each one
        // falls back to its page-style value when empty.
        if (length != 0) {
            String buttonTextColor1 = sharedPreferences.getString("ButtonTextColor", "");
            String ButtonBGColor = sharedPreferences.getString("ButtonBGColor", "");

            if (buttonTextColor1.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
            } else {
                checkOutButton.setTextColor(Color.parseColor(buttonTextColor1));
            }
            if (ButtonBGColor.equalsIgnoreCase("")) {
                ButtonStyler2.styleButton(buttonOpacity, buttonColor, buttonShadowColor, checkOutButton);
            } else {
                ButtonStyler2.styleButton(buttonOpacity, ButtonBGColor, buttonShadowColor, checkOutButton);
            }
        } else {
            // Without section settings, the button is styled only when a page button colour
            // exists.
            if (!buttonColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                ButtonStyler2.styleButton(buttonOpacity, buttonColor, buttonShadowColor, checkOutButton);
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                    // The same opacity is passed as both start and end, so the button holds that
                    // opacity; for example, "0.7" keeps it at 70%.
                    AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, checkOutButton);
                }
            }
        }
        // The checkout button shows a pressed look by hand: press builds a highlight background,
        // and release or cancel restores the normal styling.
        checkOutButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // parsed only as a check; the value itself is not used
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    // On press, the background is built from the button colour and the highlight
                    // colour.
                    LayerDrawable appbtn = AppUtils.buildSimpleBackground(buttonColor, buttonHLColor);
                    checkOutButton.setBackground(appbtn);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // length is captured from onCreate, so the branch chosen on release matches
                    // the initial styling choice.
                    if (length == 0) {
                        if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));

                        ButtonStyler2.styleButton(buttonOpacity, buttonColor, buttonShadowColor, checkOutButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            // An AlphaAnimation from and to the same value with fillAfter keeps
                            // the view at that opacity after release; for example, 0.5 leaves it
                            // half transparent.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            alphaAnimation.setFillAfter(true);
                            checkOutButton.startAnimation(alphaAnimation);
                        }
                    } else {

                        // Section colours are read again from preferences on every release, so a
                        // value stored while the screen is open takes effect on the next touch.
                        String buttonTextColor1 = sharedPreferences.getString("ButtonTextColor", "");
                        String ButtonBGColor = sharedPreferences.getString("ButtonBGColor", "");
                        if (buttonTextColor1.equalsIgnoreCase("")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        } else {
                            checkOutButton.setTextColor(Color.parseColor(buttonTextColor1));
                        }
                        if (!ButtonBGColor.equalsIgnoreCase("")) {
                            ButtonStyler2.styleButton(buttonOpacity, ButtonBGColor, buttonShadowColor, checkOutButton);
                        } else {
                            // parsed only as a check; the value itself is not used
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                            // With no section background, release builds a plain background from
                            // the page button and shadow colours through AppUtils, not through
                            // ButtonStyler2.
                            LayerDrawable appbtn = AppUtils.buildPlainBackground(buttonColor, buttonShadowColor);
                            checkOutButton.setBackground(appbtn);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // runs.
                return false;
            }
        });


        checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard the search box may have opened before the screen is left or
                // a dialog appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(checkOutButton.getWindowToken(), 0);
                checkOutButton.setEnabled(false);
                if (Internet_Service.isNetworkAvailable) {
                    SharedPreferences ORDER = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    String OrderType = ORDER.getString("ORDERTYPE", null);
                    // Same order check as the cart icon: a missing order type or an empty price
                    // list re-enables the button and shows the empty-cart dialog.
                    if (TextUtils.isEmpty(OrderType) || store.prices.size() == 0) {
                        checkOutButton.setEnabled(true);
                        showEmptyCartDialog(MenuGridItemMenuActivity.this);
                        return;
                    }
                    Intent intent = new Intent(MenuGridItemMenuActivity.this, SubmitOrder.class);
                    intent.putExtra("KEY_COMPANYID", companyId);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("bgColor", backgroundColor);
                    intent.putExtra("ForeColour", bodyTextColor);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", textColor);
                    intent.putExtra("FontStyle", bodyFont);
                    intent.putExtra("ButtonFontStyle", buttonTextFont);
                    intent.putExtra("HeaderFontStyle", titleBarFont);
                    intent.putExtra("REORDER", (String) null);
                    intent.putExtra("LocationId", locationId);
                    startActivity(intent);
                } else {
                    // The offline flow matches the cart icon's, but it re-enables the checkout
                    // button instead of the cart icon.
                    LoadingDialog.showLoadingDialog(MenuGridItemMenuActivity.this, bodyFont, buttonTextFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHLColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences ORDER = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                String OrderType = ORDER.getString("ORDERTYPE", null);
                                if (TextUtils.isEmpty(OrderType) || store.prices.size() == 0) {
                                    checkOutButton.setEnabled(true);
                                    showEmptyCartDialog(MenuGridItemMenuActivity.this);
                                    return;
                                }
                                Intent intent = new Intent(MenuGridItemMenuActivity.this, SubmitOrder.class);
                                intent.putExtra("KEY_COMPANYID", companyId);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("bgColor", backgroundColor);
                                intent.putExtra("ForeColour", bodyTextColor);
                                intent.putExtra("AppName", appName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", textColor);
                                intent.putExtra("FontStyle", bodyFont);
                                intent.putExtra("ButtonFontStyle", buttonTextFont);
                                intent.putExtra("HeaderFontStyle", titleBarFont);
                                intent.putExtra("REORDER", (String) null);
                                intent.putExtra("LocationId", locationId);
                                startActivity(intent);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Only back closes the dialog, and every key is reported as handled.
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
        String param1 = categoryId;
        try {
            SharedPreferences SP_menuSettings = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            // The order type sent with the request comes from the "MenuOrderType" file under
            // "OrderType", a different store from the "ORDERTYPE" file checked at checkout.
            String orderType = SP_menuSettings.getString("OrderType", "");

            JSONObject params = new JSONObject();
            params.put("", param1);
            params.put("OrderType", orderType);

            ServiceRequest mServiceRequest = new ServiceRequest();
            // The last argument is the tag that comes back to onResponse; only the part before the
            // colon is compared there, so the ":1" suffix does not affect routing.
            mServiceRequest.execute(apiCallback, params, "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl?APIKEY=YOUR_API_KEY", "GetCategoryItemsByCategoryIdForImageUrl1:1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, but it needs the live activity: it serves as the dialog context, is passed to the
     * dismiss listener, and supplies bodyFont for the fonts.
     */
    public static void showEmptyCartDialog(MenuGridItemMenuActivity productListActivity1) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(productListActivity1);
        AlertDialog alertDialog;
        String message = "Please add items to your order" ;
        builderSingle.setMessage(message);
        builderSingle.setPositiveButton("", new MenuGridItemMenuDismissListener(productListActivity1));
        alertDialog = builderSingle.create();

        // Cancelable, so back or a tap outside also closes the dialog, in addition to its button.
        alertDialog.setCancelable(true);
        // The message view and the button are looked up after show(), once the dialog's views
        // exist.
        alertDialog.show();

        TextView textView = alertDialog.findViewById(android.R.id.message);
        Button okbutton=alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // getDimension returns pixels, and dividing by density turns them back into dp before
        // setTextSize, which reads them as sp. For example, 16dp at density 2.0 gives 32px / 2 =
        // 16. The int cast drops any fraction.
        int defaultTextSize = (int) (productListActivity1.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / productListActivity1.getResources().getDisplayMetrics().density);
        okbutton.setTextSize(defaultTextSize);
        int defaultTextSize2 = (int) (productListActivity1.getResources().getDimension(R.dimen.alertdialog_message_text_size) / productListActivity1.getResources().getDisplayMetrics().density);

        // Message and button text are styled in black at the computed message size.
        DialogStyler.styleDialog(textView, defaultTextSize2, okbutton, Color.BLACK, Color.BLACK);

        String bodyFont=productListActivity1.bodyFont;
        // Only a known body font name changes the dialog's typeface; other names use the default
        // typeface, and an empty or null name skips this block entirely.
        if (bodyFont != null && !bodyFont.equalsIgnoreCase("")) {
            String fontPath1 = null;
            if (bodyFont.equalsIgnoreCase("Arial")) {
                fontPath1 = "fonts/arial.ttf";
            } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                fontPath1 = "fonts/courier new.ttf";
            } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                fontPath1 = "fonts/georgia regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                fontPath1 = "fonts/times new roman regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                fontPath1 = "fonts/Trebuchet MS.ttf";
            } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                fontPath1 = "fonts/verdana regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                fontPath1 = "fonts/cambria.ttf";
            } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath1 = "fonts/franklin gothic book.ttf";
            }
             Typeface headerFont = fontPath1 == null ? Typeface.DEFAULT : Typeface.createFromAsset(productListActivity1.getAssets(),fontPath1);
             okbutton.setTypeface(headerFont);
             textView.setTypeface(headerFont);


        }

    }
    /**
     * Runs each time the screen comes back, for example after SubmitOrder, so the count reflects
     * any changes made to MenuDataStore.descriptions meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        int itemCount = 0;
        ArrayList<String> tags = MenuDataStore.tags;
        SharedPreferences orderPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        String ORDERTyPE = orderPreferences.getString("ORDERTYPE", null);
        // As in onCreate, both branches produce the same sum, and a non-integer entry throws.
        if (!TextUtils.isEmpty(ORDERTyPE)) {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                itemCount += Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                itemCount += Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        }

        cartSizeText.setText(String.valueOf(itemCount));
    }
    /**
     * onStart re-enables both checkout triggers that a tap disabled, and sets the static firstRun
     * flag on LocationTracker, the grid adapter class used in loadMenuItems.
     */
    @Override
    public void onStart() {
        super.onStart();
        cartImage.setEnabled(true);
        checkOutButton.setEnabled(true);

        LocationTracker.firstRun = true;
    }
    /**
     * Created along with the activity instance, before onCreate, so it is ready when the request
     * in onCreate is sent.
     */
    public ResponseListener apiCallback = new ResponseListener() {
        @Override
        public void onError() {
            // On error, only the progress HUD is dismissed; the grid is left as it was.
            AppController.dismissProgressHud();
        }

        @Override
        public void onResponse(JSONObject resultJson, String webServiceName) {
            try {
                // The tag is split at the colon; for example,
                // "GetCategoryItemsByCategoryIdForImageUrl1:1" gives
                // "GetCategoryItemsByCategoryIdForImageUrl1". Replies with any other name are
                // ignored.
                String methodName = webServiceName.split(":")[0];
                if (methodName.equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl1")) {
                    loadMenuItems(resultJson);
                }
            } catch (Exception e) {
                // Catches anything that escapes loadMenuItems, including exceptions it does not
                // handle itself; such an exception is only printed and the HUD is not dismissed
                // here.
                e.printStackTrace();
            }
        }
    };
    /**
     * Turns the "restuarantMenuList" array into one string map per item, then installs a
     * two-column grid adapter over those maps.
     */
    public void loadMenuItems(JSONObject resultJson){
        try {
            menuItems = new ArrayList<>();
            sections = new ArrayList<>();
            // "0.00" always gives two decimals; for example, "12" becomes "12.00", "4.5" becomes
            // "4.50", and "3.999" rounds to "4.00".
            DecimalFormat threeDec = new DecimalFormat("0.00");
            JSONArray restuarantMenuArray = resultJson.getJSONArray("restuarantMenuList");
            // An empty list only dismisses the HUD; no adapter is set, so on a first load the grid
            // stays empty.
            if (restuarantMenuArray.length()==0){
                AppController.dismissProgressHud();
            }
            else {
                for (int i = 0; i < restuarantMenuArray.length(); i++) {
                    JSONObject restuarantMenuObject = restuarantMenuArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    // Optional fields that are null or missing are stored as "", so adapter code
                    // reading the map gets a non-null string for them.
                    if (restuarantMenuObject.isNull("Description")) {
                        map.put("Description", "");
                    } else {
                        map.put("Description", restuarantMenuObject.getString("Description"));
                    }
                        if (restuarantMenuObject.isNull("ImageUrl")) {
                            map.put("ImageUrl", "");
                        } else {
                            map.put("ImageUrl", restuarantMenuObject.getString("ImageUrl"));
                        }

                        if (restuarantMenuObject.isNull("VideoLinkURL")) {
                            map.put("VideoLinkURL", "");
                        } else {
                            map.put("VideoLinkURL", restuarantMenuObject.getString("VideoLinkURL"));
                        }
                        if (restuarantMenuObject.isNull("RecipeExist")) {
                            map.put("RecipeExist", "");
                        } else {
                            map.put("RecipeExist", restuarantMenuObject.getString("RecipeExist"));
                        }


                        // Name, Price and the flag fields are required; a missing one throws
                        // JSONException, which drops the whole list in the handler below.
                        map.put("Name", restuarantMenuObject.getString("Name"));
                        // A Price that is not a number throws NumberFormatException, which the
                        // JSONException handler below does not catch; it reaches the catch in
                        // onResponse instead.
                        String newPrice = restuarantMenuObject.getString("Price");
                        //format the price to two decimal places
                        double priceAsDouble = Double.parseDouble(newPrice);
                        newPrice = threeDec.format(priceAsDouble);
                        map.put("Price", newPrice);
                        map.put("", restuarantMenuObject.getString(""));
                        map.put("Calories", restuarantMenuObject.getString("Calories"));

                        map.put("EntityType", restuarantMenuObject.getString("EntityType"));

                        map.put("PopularItem", restuarantMenuObject.getString("PopularItem"));

                        map.put("SpicyItem", restuarantMenuObject.getString("SpicyItem"));

                        map.put("Vegetarian", restuarantMenuObject.getString("Vegetarian"));

                        map.put("GlutenFreeItem", restuarantMenuObject.getString("GlutenFreeItem"));

                        map.put("RawItem", restuarantMenuObject.getString("RawItem"));
                        if (restuarantMenuObject.isNull("ThumbnailURL")) {
                            map.put("ThumbnailURL", "");
                        } else {
                            map.put("ThumbnailURL", restuarantMenuObject.getString("ThumbnailURL"));
                        }
                    if (restuarantMenuObject.has("RecipeExist") && !restuarantMenuObject.isNull("RecipeExist")) {
                        map.put("RecipeExist", restuarantMenuObject.getString("RecipeExist"));
                    } else {
                        map.put("RecipeExist", "");
                    }

                    if (restuarantMenuObject.has("VideoLinkURL") && !restuarantMenuObject.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", restuarantMenuObject.getString("VideoLinkURL"));
                    } else {
                        map.put("VideoLinkURL", "");
                    }

                    menuItems.add(map);
                }
                // All items go into a single section.
                sections.add(new MenuSection("", menuItems));
                // The span count of 2 lays the items out in two columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(MenuGridItemMenuActivity.this,2);
                itemsRecyclerView.setLayoutManager(gridLayoutManager);
                // The adapter receives the activity, the item maps and the category map from the
                // launching intent.
                LocationTracker adapter = new LocationTracker(this, menuItems,category);
                itemsRecyclerView.setAdapter(adapter);
                // The HUD is dismissed only after the adapter is attached.
                AppController.dismissProgressHud();
            }
        } catch (JSONException e) {
            // On a JSON error, the items parsed so far are not shown, and the HUD is dismissed so
            // the screen does not stay blocked.
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }
}
