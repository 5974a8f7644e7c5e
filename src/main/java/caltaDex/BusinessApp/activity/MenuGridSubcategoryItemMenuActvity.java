/*
 * Shows the items of one subcategory as a two-column grid and lets the user move on to order
 * submission. onCreate reads the subcategory and category maps from the launching intent. It loads
 * page, home and menu colour settings from several SharedPreferences files, then styles the
 * header, status bar and checkout button. It finally posts a request whose reply reaches the
 * apiCallback built in the constructor, which routes it by tag to loadMenuItems; that method turns
 * the JSON list into string maps and hands them to the grid adapter. The cart icon and the
 * checkout button share one gate: the network flag, the stored ORDERTYPE and CartStore.prices
 * decide between opening SubmitOrder, the dialog from showEmptyCartDialog, or a retry dialog, and
 * onResume and onStart refresh the cart badge and re-enable the two controls that a tap disables.
 */
package caltaDex.BusinessApp.activity;

import app.alert.MenuGridSubcategoryItemMenuDismissListener;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.CartStore;
import app.menu.DialogStyler;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu2.LocationTracker;

import app.database.MenuSection;

import app.mapui.LoadingDialog;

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
 * Most state lives in public fields that onCreate fills from preferences and the intent. The
 * anonymous listeners read those fields through the enclosing instance when they fire, so they see
 * each field's value at tap time, not at the moment the listener was created.
 */
public class MenuGridSubcategoryItemMenuActvity extends AppCompatActivity {
    /**
     * Builds, shows and then styles a cancelable alert that asks the user to add items. It is
     * static and takes the activity explicitly, so the anonymous listeners can call it with
     * MenuGridSubcategoryItemMenuActvity.this. It reads that activity's bodyFont for the typeface.
     */
    public static void showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity menuGridSubcategoryItemMenuActvity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(menuGridSubcategoryItemMenuActvity);
        builder.setMessage("Please add items to your order");
        builder.setPositiveButton("", new MenuGridSubcategoryItemMenuDismissListener(menuGridSubcategoryItemMenuActvity));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // show() has to come before the lookups below, because AlertDialog creates its message
        // view and buttons only when shown. If findViewById and getButton ran earlier they would
        // give null, and the styling calls would throw.
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getDimension returns pixels. Dividing by the screen density and truncating to int gives
        // a density-independent number, which setTextSize then reads as sp. For example, 48 px on
        // a screen of density 3.0 gives a text size of 16.
        button.setTextSize((int) (menuGridSubcategoryItemMenuActvity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / menuGridSubcategoryItemMenuActvity.getResources().getDisplayMetrics().density));
        float dimension = menuGridSubcategoryItemMenuActvity.getResources().getDimension(R.dimen.alertdialog_message_text_size);
        // The message size uses the same pixel-to-size conversion and goes to DialogStyler
        // together with the message view and the positive button. The two int literals are passed
        // through unchanged.
        DialogStyler.styleDialog(textView, (int) (dimension / menuGridSubcategoryItemMenuActvity.getResources().getDisplayMetrics().density), button, -16777216, -16777216);
        // A null or empty bodyFont leaves the dialog's default typefaces untouched. Any other
        // value replaces the typeface of both the message and the button, including names the
        // chain below does not know.
        if (menuGridSubcategoryItemMenuActvity.bodyFont != null && !menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("")) {
            String fontPath = null;
            // Maps a font name, ignoring case, to a file under assets/fonts. The same eight names
            // and paths recur for headerFont, titleFontPath and buttonFontPath further down, so
            // supporting a new font means editing every one of these chains.
            if (menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (menuGridSubcategoryItemMenuActvity.bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            // A name outside the eight leaves fontPath null and selects Typeface.DEFAULT, so an
            // unknown font name still switches the dialog text to the default face.
            // Typeface.createFromAsset throws if a mapped file is missing from the assets.
            Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(menuGridSubcategoryItemMenuActvity.getAssets(), fontPath);
            button.setTypeface(typeface);
            textView.setTypeface(typeface);
        }
    }

    /**
     * appId, appName and companyId are read from the Homesettings preferences in onCreate. Their
     * only use here is as extras for SubmitOrder.
     */
    public String appId;
    public String appName;
    public String bgColor;
    /**
     * bodyFont, buttonFont and headerFont hold font names, not paths. The name chains in this
     * class turn each into an asset path. All three come from PageStyles with an empty-string
     * default, which the code treats as not set.
     */
    public String bodyFont;
    public String buttonFont;
    /**
     * Holds the asset path resolved from buttonFont in onCreate. It stays null when buttonFont is
     * empty or not one of the eight known names.
     */
    public String buttonFontPath;
    public String buttonTextColor;
    /**
     * cartImage, cartSize and checkOutButton are set INVISIBLE early in onCreate. cartImage and
     * checkOutButton are disabled on tap. They are enabled again in onStart, when a tap ends in
     * the empty-cart dialog, or when back is pressed on the retry dialog.
     */
    public ImageView cartImage;
    public TextView cartSize;
    public CustomAutoCompleteTextView autoCompleteTextView;
    public Button checkOutButton;
    /**
     * Comes from the CategoryList intent extra and is passed unchanged to the grid adapter in
     * loadMenuItems.
     */
    public HashMap<String, String> categoryMap;
    public String foreColor;
    public String headerFont;
    public String headerTextColor;
    /**
     * Rebuilt from scratch on every loadMenuItems call, with one map per menu entry and every
     * value stored as a string.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Read from the RestaurantName&Icon preferences. When that key is absent it stays null,
     * because the default passed to getString is this field's own value, which is still null at
     * that point.
     */
    public String locationId;
    public AppBarLayout appBarLayout;
    /**
     * Created in the constructor, so it already exists when onCreate passes it to
     * ServiceRequest.send.
     */
    public ResponseListener apiCallback;
    public String companyId;
    /**
     * subCategoryName is shown in the header, and subCategoryId is sent in the item request. Both
     * come from the SubCategoryList intent extra.
     */
    public String subCategoryName;
    public String subCategoryId;
    public RecyclerView recyclerView;
    /**
     * Rebuilt together with items in loadMenuItems, and gets one MenuSection holding the whole
     * item list.
     */
    public ArrayList<MenuSection> sections;
    public HashMap<String, String> subCategoryMap;
    /**
     * The button colour from PageStyles. It is the checkout button background when no menu colours
     * exist, and the fallback when the menu settings give no ButtonBGColor.
     */
    public String tabColor;
    /**
     * Asset path resolved from headerFont only when MenuColorssettings1 has no Length. It stays
     * null otherwise, and for unknown names.
     */
    public String titleFontPath;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView. The support action bar is also
        // hidden, so only the layout's own AppBarLayout acts as the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_menu_grid_item2);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Intent intent = getIntent();
        // Both extras are cast to HashMap without any check. SubCategoryList is required: if it is
        // missing, subCategoryMap is null and the Name lookup on the next line throws, which ends
        // onCreate.
        this.categoryMap = (HashMap) intent.getSerializableExtra("CategoryList");
        this.subCategoryMap = (HashMap) intent.getSerializableExtra("SubCategoryList");
        this.subCategoryName = this.subCategoryMap.get("Name");
        this.subCategoryId = this.subCategoryMap.get("");
        this.locationId = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", this.locationId);
        AppSettings.instance();
        // PageStyles supplies every page-level colour and font, and each read defaults to an empty
        // string. The highlight, opacity and shadow values are kept as locals, and the touch,
        // click and retry listeners created below capture them.
        SharedPreferences sharedPreferences = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        this.bgColor = sharedPreferences.getString("PageStylesBackgroundColor", "");
        sharedPreferences.getString("PageStylesBackgroundImageUrl", "");
        this.bodyFont = sharedPreferences.getString("PageStylesBodyFont", "");
        this.foreColor = sharedPreferences.getString("PageStylesBodyTextColor", "");
        this.tabColor = sharedPreferences.getString("PageStylesButtonColor", "");
        String buttonHighlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");
        String buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
        this.buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
        this.buttonFont = sharedPreferences.getString("PageStylesButtonTextFont", "");
        String showTitle = sharedPreferences.getString("PageStylesShowTitle", "");
        this.headerTextColor = sharedPreferences.getString("PageStylesTextColor", "");
        sharedPreferences.getString("PageStylesTitleBarColor", "");
        this.headerFont = sharedPreferences.getString("PageStylesTitleBarFont", "");
        SharedPreferences sharedPreferences2 = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        this.appName = sharedPreferences2.getString("AppName", "");
        this.appId = sharedPreferences2.getString("AppId", "");
        this.companyId = sharedPreferences2.getString("CompanyId", "");
        new CartStore();
        new ArrayList<>(CartStore.prices);
        new ArrayList<>(CartStore.titles);
        new ArrayList<>(CartStore.descriptions);
        this.cartImage = (ImageView) findViewById(R.id.cartimage1);
        TextView textView = (TextView) findViewById(R.id.click1);
        this.autoCompleteTextView = (CustomAutoCompleteTextView) findViewById(R.id.autocomplete1);
        ImageView imageView = (ImageView) findViewById(R.id.button11);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.AppBarLayout1);
        this.cartSize = (TextView) findViewById(R.id.cartsize1);
        TextView textView2 = (TextView) findViewById(R.id.Header1);
        // The field keeps this reference. The listeners below go through the field rather than
        // this local.
        Button button = (Button) findViewById(R.id.CheckOut1);
        this.checkOutButton = button;
        // The cart icon, the badge and the checkout button all start hidden, and nothing later in
        // this method makes them visible.
        button.setVisibility(View.INVISIBLE);
        this.cartImage.setVisibility(View.INVISIBLE);
        this.cartSize.setVisibility(View.INVISIBLE);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerViewitems);
        // An empty or null subcategory name leaves the header blank rather than showing the word
        // null.
        if (!TextUtils.isEmpty(this.subCategoryName)) {
            textView2.setText(this.subCategoryName);
        } else {
            textView2.setText("");
        }
        // The badge count parses each CartStore.descriptions entry as an integer and sums them, so
        // entries 2, 1 and 3 show 6. Either branch of the ORDERTYPE test computes this sum. An
        // entry that is not a whole number throws NumberFormatException and stops onCreate.
        SharedPreferences sharedPreferences3 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        int cartCount = 0;
        if (!TextUtils.isEmpty(sharedPreferences3.getString("ORDERTYPE", null))) {
            for (int i = 0; i < CartStore.descriptions.size(); i++) {
                cartCount += Integer.parseInt(CartStore.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < CartStore.descriptions.size(); i++) {
                cartCount += Integer.parseInt(CartStore.descriptions.get(i));
            }
        }
        this.cartSize.setText(String.valueOf(cartCount));
        // Handles a tap on the cart icon. The icon is disabled first, so a second tap cannot start
        // another screen or dialog while this one is being decided. Every path that stays on this
        // screen enables it again.
        View.OnClickListener cartClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuGridSubcategoryItemMenuActvity.this.cartImage.setEnabled(false);
                // Internet_Service.isNetworkAvailable is a static flag read at tap time; this code
                // never refreshes it.
                if (Internet_Service.isNetworkAvailable) {
                    SharedPreferences sharedPreferences = MenuGridSubcategoryItemMenuActvity.this.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    // An order with no stored ORDERTYPE counts as empty and shows the dialog, even
                    // when CartStore already holds items.
                    if (TextUtils.isEmpty(sharedPreferences.getString("ORDERTYPE", null))) {
                        MenuGridSubcategoryItemMenuActvity.this.cartImage.setEnabled(true);
                        MenuGridSubcategoryItemMenuActvity.showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity.this);
                    } else if (CartStore.prices.size() != 0) {
                        Intent intent = new Intent(MenuGridSubcategoryItemMenuActvity.this, SubmitOrder.class);
                        // The extras carry the app identity, the location and every style value
                        // read in onCreate, so SubmitOrder receives this screen's colours and
                        // fonts. REORDER is sent explicitly as a null String.
                        intent.putExtra("KEY_COMPANYID", MenuGridSubcategoryItemMenuActvity.this.companyId);
                        intent.putExtra("AppId", MenuGridSubcategoryItemMenuActvity.this.appId);
                        intent.putExtra("bgColor", MenuGridSubcategoryItemMenuActvity.this.bgColor);
                        intent.putExtra("ForeColour", MenuGridSubcategoryItemMenuActvity.this.foreColor);
                        intent.putExtra("AppName", MenuGridSubcategoryItemMenuActvity.this.appName);
                        intent.putExtra("ButtonTextColor", MenuGridSubcategoryItemMenuActvity.this.buttonTextColor);
                        intent.putExtra("TabColor", MenuGridSubcategoryItemMenuActvity.this.tabColor);
                        intent.putExtra("HeaderTextColor", MenuGridSubcategoryItemMenuActvity.this.headerTextColor);
                        intent.putExtra("FontStyle", MenuGridSubcategoryItemMenuActvity.this.bodyFont);
                        intent.putExtra("ButtonFontStyle", MenuGridSubcategoryItemMenuActvity.this.buttonFont);
                        intent.putExtra("HeaderFontStyle", MenuGridSubcategoryItemMenuActvity.this.headerFont);
                        intent.putExtra("REORDER", (String) null);
                        intent.putExtra("LocationId", MenuGridSubcategoryItemMenuActvity.this.locationId);
                        MenuGridSubcategoryItemMenuActvity.this.startActivity(intent);
                    } else {
                        MenuGridSubcategoryItemMenuActvity.this.cartImage.setEnabled(true);
                        MenuGridSubcategoryItemMenuActvity.showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity.this);
                    }
                } else {
                    // When offline, a retry dialog is shown with the same colours and fonts. The
                    // retry and key listeners are attached right after show, to the retryButton
                    // and dialog that LoadingDialog exposes as static members at that moment.
                    MenuGridSubcategoryItemMenuActvity menuGridSubcategoryItemMenuActvity = MenuGridSubcategoryItemMenuActvity.this;
                    LoadingDialog.show(menuGridSubcategoryItemMenuActvity, menuGridSubcategoryItemMenuActvity.bodyFont, MenuGridSubcategoryItemMenuActvity.this.buttonFont, MenuGridSubcategoryItemMenuActvity.this.tabColor, MenuGridSubcategoryItemMenuActvity.this.buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry does nothing while the flag is still false, so the dialog
                            // stays open. Once the flag is true the dialog is cancelled and the
                            // same ORDERTYPE and cart checks as a direct tap run.
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences sharedPreferences = MenuGridSubcategoryItemMenuActvity.this.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                if (TextUtils.isEmpty(sharedPreferences.getString("ORDERTYPE", null))) {
                                    MenuGridSubcategoryItemMenuActvity.this.cartImage.setEnabled(true);
                                    MenuGridSubcategoryItemMenuActvity.showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity.this);
                                } else if (CartStore.prices.size() != 0) {
                                    // Starts SubmitOrder with the same extras as the direct-tap
                                    // path above.
                                    Intent intent = new Intent(MenuGridSubcategoryItemMenuActvity.this, SubmitOrder.class);
                                    intent.putExtra("KEY_COMPANYID", MenuGridSubcategoryItemMenuActvity.this.companyId);
                                    intent.putExtra("AppId", MenuGridSubcategoryItemMenuActvity.this.appId);
                                    intent.putExtra("bgColor", MenuGridSubcategoryItemMenuActvity.this.bgColor);
                                    intent.putExtra("ForeColour", MenuGridSubcategoryItemMenuActvity.this.foreColor);
                                    intent.putExtra("AppName", MenuGridSubcategoryItemMenuActvity.this.appName);
                                    intent.putExtra("ButtonTextColor", MenuGridSubcategoryItemMenuActvity.this.buttonTextColor);
                                    intent.putExtra("TabColor", MenuGridSubcategoryItemMenuActvity.this.tabColor);
                                    intent.putExtra("HeaderTextColor", MenuGridSubcategoryItemMenuActvity.this.headerTextColor);
                                    intent.putExtra("FontStyle", MenuGridSubcategoryItemMenuActvity.this.bodyFont);
                                    intent.putExtra("ButtonFontStyle", MenuGridSubcategoryItemMenuActvity.this.buttonFont);
                                    intent.putExtra("HeaderFontStyle", MenuGridSubcategoryItemMenuActvity.this.headerFont);
                                    intent.putExtra("REORDER", (String) null);
                                    intent.putExtra("LocationId", MenuGridSubcategoryItemMenuActvity.this.locationId);
                                    MenuGridSubcategoryItemMenuActvity.this.startActivity(intent);
                                } else {
                                    MenuGridSubcategoryItemMenuActvity.this.cartImage.setEnabled(true);
                                    MenuGridSubcategoryItemMenuActvity.showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity.this);
                                }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            // Back enables the icon again and closes the dialog. The listener
                            // returns true for every key, so the dialog's own key handling never
                            // runs and back is handled only here.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                MenuGridSubcategoryItemMenuActvity.this.cartImage.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        };
        // checkOutButton below gets the same gate, with the button, not the icon, being disabled
        // and enabled again.
        this.cartImage.setOnClickListener(cartClickListener);
        sharedPreferences.getString("PageStylesPageName", "");
        sharedPreferences.getString("PageStylesCommonSettings", "");
        // The top back image closes this activity.
        ImageView imageView2 = (ImageView) findViewById(R.id.tbackbtn1);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuGridSubcategoryItemMenuActvity.this.finish();
            }
        });
        // Header styling depends on PageStylesShowTitle. Only the value true, in any case, styles
        // a visible header. Any other value, including empty, hides the header and colours the
        // status bar from bgColor.
        if (!showTitle.equalsIgnoreCase("")) {
            if (showTitle.equalsIgnoreCase("true")) {
                // The header font is applied to the header, the cart badge and the search field
                // together.
                if (!this.headerFont.equalsIgnoreCase("")) {
                    String headerFontPath = null;
                    if (this.headerFont.equalsIgnoreCase("Arial")) {
                        headerFontPath = "fonts/arial.ttf";
                    } else if (this.headerFont.equalsIgnoreCase("Courier New")) {
                        headerFontPath = "fonts/courier new.ttf";
                    } else if (this.headerFont.equalsIgnoreCase("Georgia")) {
                        headerFontPath = "fonts/georgia regular.ttf";
                    } else if (this.headerFont.equalsIgnoreCase("Times New Roman")) {
                        headerFontPath = "fonts/times new roman regular.ttf";
                    } else if (this.headerFont.equalsIgnoreCase("Trebuchet MS")) {
                        headerFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (this.headerFont.equalsIgnoreCase("Verdana")) {
                        headerFontPath = "fonts/verdana regular.ttf";
                    } else if (this.headerFont.equalsIgnoreCase("Cambria")) {
                        headerFontPath = "fonts/cambria.ttf";
                    } else if (this.headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        headerFontPath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface headerTypeface = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
                    textView2.setTypeface(headerTypeface);
                    this.cartSize.setTypeface(headerTypeface);
                    this.autoCompleteTextView.setTypeface(headerTypeface);
                }
                // headerTextColor sets the header and badge text colour and tints the cart and
                // back icons using MULTIPLY. Color.parseColor throws IllegalArgumentException on a
                // value it cannot read.
                if (!this.headerTextColor.equalsIgnoreCase("")) {
                    textView2.setTextColor(Color.parseColor(this.headerTextColor));
                    this.cartSize.setTextColor(Color.parseColor(this.headerTextColor));
                    this.cartImage.setColorFilter(Color.parseColor(this.headerTextColor), PorterDuff.Mode.MULTIPLY);
                    imageView2.setColorFilter(Color.parseColor(this.headerTextColor), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                textView2.setVisibility(View.GONE);
                if (!this.bgColor.equalsIgnoreCase("")) {
                    // To colour the status bar, translucency is cleared and the window is allowed
                    // to draw system bar backgrounds. Without these flags setStatusBarColor has no
                    // visible effect.
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int parseColor = Color.parseColor(this.bgColor);
                    // The status bar takes bgColor darkened to 80 percent per channel, keeping its
                    // alpha. For #336699, red goes from 51 to 41, green from 102 to 82 and blue
                    // from 153 to 122, each rounded. The Math.min cap at 255 can never apply,
                    // since 255 times 0.8 is 204.
                    window.setStatusBarColor(Color.argb(Color.alpha(parseColor), Math.min(Math.round(((float) Color.red(parseColor)) * 0.8f), 255), Math.min(Math.round(((float) Color.green(parseColor)) * 0.8f), 255), Math.min(Math.round(((float) Color.blue(parseColor)) * 0.8f), 255)));
                }
                imageView2.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                this.cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                this.cartSize.setTextColor(Color.parseColor(""));
            }
        } else {
            // An empty PageStylesShowTitle takes the same path as any value other than true: the
            // header is hidden and the status bar is coloured from bgColor.
            textView2.setVisibility(View.GONE);
            if (!this.bgColor.equalsIgnoreCase("")) {
                Window window2 = getWindow();
                window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int parseColor2 = Color.parseColor(this.bgColor);
                window2.setStatusBarColor(Color.argb(Color.alpha(parseColor2), Math.min(Math.round(((float) Color.red(parseColor2)) * 0.8f), 255), Math.min(Math.round(((float) Color.green(parseColor2)) * 0.8f), 255), Math.min(Math.round(((float) Color.blue(parseColor2)) * 0.8f), 255)));
            }
            imageView2.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            this.cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            this.cartSize.setTextColor(Color.parseColor(""));
        }
        // A non-zero Length in MenuColorssettings1 turns on the menu-colour overrides. This block
        // runs after the page-style block, so a section bar text colour here replaces
        // headerTextColor on the header and the icons.
        SharedPreferences sharedPreferences4 = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int menuColorsLength = sharedPreferences4.getInt("Length", 0);
        if (menuColorsLength != 0) {
            String sectionBarColor = sharedPreferences4.getString("SectionBarColor", "");
            String sectionBarTextColor = sharedPreferences4.getString("SectionBarTextColor", "");
            if (!sectionBarTextColor.equalsIgnoreCase("")) {
                textView2.setTextColor(Color.parseColor(sectionBarTextColor));
                // TextColorUtils.applyTextColor receives the colour twice along with the badge
                // view. Its int result tints the back icon.
                imageView2.setColorFilter(TextColorUtils.applyTextColor(sectionBarTextColor, this.cartSize, sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                this.cartImage.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
            }
            // A section bar colour paints the app bar and passes a darkened version to
            // StatusBarColorizer. Red and green are scaled by 0.8 and capped, blue is only scaled
            // and rounded, and alpha comes from the same colour.
            if (!sectionBarColor.equalsIgnoreCase("")) {
                Window window3 = getWindow();
                window3.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window3.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int parseColor3 = Color.parseColor(sectionBarColor);
                StatusBarColorizer.applyStatusBarColor(Math.round(((float) Color.blue(parseColor3)) * 0.8f), 255, Color.alpha(parseColor3), Math.min(Math.round(((float) Color.red(parseColor3)) * 0.8f), 255), Math.min(Math.round(((float) Color.green(parseColor3)) * 0.8f), 255), window3);
                this.appBarLayout.setBackgroundColor(Color.parseColor(sectionBarColor));
            }
        } else {
            // Without menu colours the header is hidden whatever PageStylesShowTitle said. So the
            // header stays visible only when ShowTitle is true and Length is non-zero.
            textView2.setVisibility(View.GONE);
            if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                imageView2.setColorFilter(TextColorUtils.applyTextColor("", this.cartSize, ""), PorterDuff.Mode.MULTIPLY);
                this.cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
            }
            // In this branch headerFont sets only the badge typeface, which is resolved through
            // the titleFontPath field.
            if (!this.headerFont.equalsIgnoreCase("")) {
                if (this.headerFont.equalsIgnoreCase("Arial")) {
                    this.titleFontPath = "fonts/arial.ttf";
                } else if (this.headerFont.equalsIgnoreCase("Courier New")) {
                    this.titleFontPath = "fonts/courier new.ttf";
                } else if (this.headerFont.equalsIgnoreCase("Georgia")) {
                    this.titleFontPath = "fonts/georgia regular.ttf";
                } else if (this.headerFont.equalsIgnoreCase("Times New Roman")) {
                    this.titleFontPath = "fonts/times new roman regular.ttf";
                } else if (this.headerFont.equalsIgnoreCase("Trebuchet MS")) {
                    this.titleFontPath = "fonts/Trebuchet MS.ttf";
                } else if (this.headerFont.equalsIgnoreCase("Verdana")) {
                    this.titleFontPath = "fonts/verdana regular.ttf";
                } else if (this.headerFont.equalsIgnoreCase("Cambria")) {
                    this.titleFontPath = "fonts/cambria.ttf";
                } else if (this.headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    this.titleFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface titleTypeface = this.titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), this.titleFontPath);
                this.cartSize.setTypeface(titleTypeface);
            }
        }
        // buttonFont sets the checkout button typeface, and the resolved path stays in
        // buttonFontPath.
        if (!this.buttonFont.equalsIgnoreCase("")) {
            if (this.buttonFont.equalsIgnoreCase("Arial")) {
                this.buttonFontPath = "fonts/arial.ttf";
            } else if (this.buttonFont.equalsIgnoreCase("Courier New")) {
                this.buttonFontPath = "fonts/courier new.ttf";
            } else if (this.buttonFont.equalsIgnoreCase("Georgia")) {
                this.buttonFontPath = "fonts/georgia regular.ttf";
            } else if (this.buttonFont.equalsIgnoreCase("Times New Roman")) {
                this.buttonFontPath = "fonts/times new roman regular.ttf";
            } else if (this.buttonFont.equalsIgnoreCase("Trebuchet MS")) {
                this.buttonFontPath = "fonts/Trebuchet MS.ttf";
            } else if (this.buttonFont.equalsIgnoreCase("Verdana")) {
                this.buttonFontPath = "fonts/verdana regular.ttf";
            } else if (this.buttonFont.equalsIgnoreCase("Cambria")) {
                this.buttonFontPath = "fonts/cambria.ttf";
            } else if (this.buttonFont.equalsIgnoreCase("Franklin Gothic Book")) {
                this.buttonFontPath = "fonts/franklin gothic book.ttf";
            }
            this.checkOutButton.setTypeface(this.buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), this.buttonFontPath));
        }
        // Sets the checkout button's resting style. With menu colours, a non-empty ButtonTextColor
        // wins over the page's buttonTextColor, and an empty ButtonBGColor falls back to tabColor;
        // for example, with ButtonBGColor empty and tabColor #CC0000 the button is styled with
        // #CC0000. Without menu colours the page style applies only when tabColor is set.
        if (menuColorsLength != 0) {
            String menuButtonTextColor = sharedPreferences4.getString("ButtonTextColor", "");
            String menuButtonBgColor = sharedPreferences4.getString("ButtonBGColor", "");
            if (menuButtonTextColor.equalsIgnoreCase("")) {
                if (!this.buttonTextColor.equalsIgnoreCase("")) this.checkOutButton.setTextColor(Color.parseColor(this.buttonTextColor));
            } else {
                this.checkOutButton.setTextColor(Color.parseColor(menuButtonTextColor));
            }
            if (menuButtonBgColor.equalsIgnoreCase("")) {
                menuButtonBgColor = this.tabColor;
            }
            // ButtonStyler2 receives the opacity, the chosen background colour, the shadow colour
            // and the button.
            ButtonStyler2.styleButton(buttonOpacity, menuButtonBgColor, buttonShadowColor, this.checkOutButton);
        } else if (!this.tabColor.equalsIgnoreCase("")) {
            if (!this.buttonTextColor.equalsIgnoreCase("")) this.checkOutButton.setTextColor(Color.parseColor(this.buttonTextColor));
            ButtonStyler2.styleButton(buttonOpacity, this.tabColor, buttonShadowColor, this.checkOutButton);
            // The opacity string is parsed as a float, for example 0.7, and passed twice to
            // AnimationHelper.fadeButton. A non-numeric value throws NumberFormatException.
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, this.checkOutButton);
            }
        }
        // Gives press feedback for the checkout button. ACTION_DOWN switches to a background built
        // from tabColor and the highlight colour, and ACTION_UP or ACTION_CANCEL restore a resting
        // look. The CANCEL branch matters because a gesture taken over by a parent view ends
        // without ACTION_UP, which would otherwise leave the pressed background in place.
        View.OnTouchListener checkOutTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // a set opacity is parsed (a non-numeric one throws) before the pressed background
                    // is set; an empty one is skipped
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setBackground(AppUtils.buildSimpleBackground(MenuGridSubcategoryItemMenuActvity.this.tabColor, buttonHighlightColor));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Without menu colours, release repeats the onCreate styling and reapplies the
                    // opacity as an AlphaAnimation from one value to the same value. setFillAfter
                    // keeps that alpha after the animation, which has the default zero duration,
                    // has ended.
                    if (menuColorsLength == 0) {
                        if (!MenuGridSubcategoryItemMenuActvity.this.buttonTextColor.equalsIgnoreCase("")) MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setTextColor(Color.parseColor(MenuGridSubcategoryItemMenuActvity.this.buttonTextColor));
                        ButtonStyler2.styleButton(buttonOpacity, MenuGridSubcategoryItemMenuActvity.this.tabColor, buttonShadowColor, MenuGridSubcategoryItemMenuActvity.this.checkOutButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float opacity = Float.parseFloat(buttonOpacity);
                            AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
                            animation.setFillAfter(true);
                            MenuGridSubcategoryItemMenuActvity.this.checkOutButton.startAnimation(animation);
                        }
                    } else {
                        // With menu colours, both values are read again from the preferences on
                        // every release instead of being cached. An empty ButtonBGColor leads to
                        // AppUtils.buildPlainBackground with tabColor and the shadow colour, not
                        // to ButtonStyler2 as in onCreate.
                        String menuButtonTextColor = sharedPreferences4.getString("ButtonTextColor", "");
                        String menuButtonBgColor = sharedPreferences4.getString("ButtonBGColor", "");
                        if (menuButtonTextColor.equalsIgnoreCase("")) {
                            if (!MenuGridSubcategoryItemMenuActvity.this.buttonTextColor.equalsIgnoreCase("")) MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setTextColor(Color.parseColor(MenuGridSubcategoryItemMenuActvity.this.buttonTextColor));
                        } else {
                            MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setTextColor(Color.parseColor(menuButtonTextColor));
                        }
                        if (!menuButtonBgColor.equalsIgnoreCase("")) {
                            ButtonStyler2.styleButton(buttonOpacity, menuButtonBgColor, buttonShadowColor, MenuGridSubcategoryItemMenuActvity.this.checkOutButton);
                        } else {
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                            MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setBackground(AppUtils.buildPlainBackground(MenuGridSubcategoryItemMenuActvity.this.tabColor, buttonShadowColor));
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Cancel restores the button exactly as release does, branch for branch.
                    if (menuColorsLength == 0) {
                        if (!MenuGridSubcategoryItemMenuActvity.this.buttonTextColor.equalsIgnoreCase("")) MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setTextColor(Color.parseColor(MenuGridSubcategoryItemMenuActvity.this.buttonTextColor));
                        ButtonStyler2.styleButton(buttonOpacity, MenuGridSubcategoryItemMenuActvity.this.tabColor, buttonShadowColor, MenuGridSubcategoryItemMenuActvity.this.checkOutButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float opacity = Float.parseFloat(buttonOpacity);
                            AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
                            animation.setFillAfter(true);
                            MenuGridSubcategoryItemMenuActvity.this.checkOutButton.startAnimation(animation);
                        }
                    } else {
                        String menuButtonTextColor = sharedPreferences4.getString("ButtonTextColor", "");
                        String menuButtonBgColor = sharedPreferences4.getString("ButtonBGColor", "");
                        if (menuButtonTextColor.equalsIgnoreCase("")) {
                            if (!MenuGridSubcategoryItemMenuActvity.this.buttonTextColor.equalsIgnoreCase("")) MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setTextColor(Color.parseColor(MenuGridSubcategoryItemMenuActvity.this.buttonTextColor));
                        } else {
                            MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setTextColor(Color.parseColor(menuButtonTextColor));
                        }
                        if (!menuButtonBgColor.equalsIgnoreCase("")) {
                            ButtonStyler2.styleButton(buttonOpacity, menuButtonBgColor, buttonShadowColor, MenuGridSubcategoryItemMenuActvity.this.checkOutButton);
                        } else {
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                            MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setBackground(AppUtils.buildPlainBackground(MenuGridSubcategoryItemMenuActvity.this.tabColor, buttonShadowColor));
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the button still runs its click
                // listener after ACTION_UP.
                return false;
            }
        };
        this.checkOutButton.setOnTouchListener(checkOutTouchListener);
        this.checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) MenuGridSubcategoryItemMenuActvity.this.getSystemService("input_method")).hideSoftInputFromWindow(MenuGridSubcategoryItemMenuActvity.this.checkOutButton.getWindowToken(), 0);
                MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setEnabled(false);
                if (Internet_Service.isNetworkAvailable) {
                    SharedPreferences sharedPreferences = MenuGridSubcategoryItemMenuActvity.this.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    if (TextUtils.isEmpty(sharedPreferences.getString("ORDERTYPE", null))) {
                        MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setEnabled(true);
                        MenuGridSubcategoryItemMenuActvity.showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity.this);
                    } else if (CartStore.prices.size() != 0) {
                        Intent intent = new Intent(MenuGridSubcategoryItemMenuActvity.this, SubmitOrder.class);
                        intent.putExtra("KEY_COMPANYID", MenuGridSubcategoryItemMenuActvity.this.companyId);
                        intent.putExtra("AppId", MenuGridSubcategoryItemMenuActvity.this.appId);
                        intent.putExtra("bgColor", MenuGridSubcategoryItemMenuActvity.this.bgColor);
                        intent.putExtra("ForeColour", MenuGridSubcategoryItemMenuActvity.this.foreColor);
                        intent.putExtra("AppName", MenuGridSubcategoryItemMenuActvity.this.appName);
                        intent.putExtra("ButtonTextColor", MenuGridSubcategoryItemMenuActvity.this.buttonTextColor);
                        intent.putExtra("TabColor", MenuGridSubcategoryItemMenuActvity.this.tabColor);
                        intent.putExtra("HeaderTextColor", MenuGridSubcategoryItemMenuActvity.this.headerTextColor);
                        intent.putExtra("FontStyle", MenuGridSubcategoryItemMenuActvity.this.bodyFont);
                        intent.putExtra("ButtonFontStyle", MenuGridSubcategoryItemMenuActvity.this.buttonFont);
                        intent.putExtra("HeaderFontStyle", MenuGridSubcategoryItemMenuActvity.this.headerFont);
                        intent.putExtra("REORDER", (String) null);
                        intent.putExtra("LocationId", MenuGridSubcategoryItemMenuActvity.this.locationId);
                        MenuGridSubcategoryItemMenuActvity.this.startActivity(intent);
                    } else {
                        MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setEnabled(true);
                        MenuGridSubcategoryItemMenuActvity.showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity.this);
                    }
                } else {
                    // The offline path mirrors the cart icon's: retry checks the flag again, and
                    // back enables the button and closes the dialog.
                    LoadingDialog.show(MenuGridSubcategoryItemMenuActvity.this, MenuGridSubcategoryItemMenuActvity.this.bodyFont, MenuGridSubcategoryItemMenuActvity.this.buttonFont, MenuGridSubcategoryItemMenuActvity.this.tabColor, MenuGridSubcategoryItemMenuActvity.this.buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences sharedPreferences = MenuGridSubcategoryItemMenuActvity.this.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                if (TextUtils.isEmpty(sharedPreferences.getString("ORDERTYPE", null))) {
                                    MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setEnabled(true);
                                    MenuGridSubcategoryItemMenuActvity.showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity.this);
                                } else if (CartStore.prices.size() != 0) {
                                    Intent intent = new Intent(MenuGridSubcategoryItemMenuActvity.this, SubmitOrder.class);
                                    intent.putExtra("KEY_COMPANYID", MenuGridSubcategoryItemMenuActvity.this.companyId);
                                    intent.putExtra("AppId", MenuGridSubcategoryItemMenuActvity.this.appId);
                                    intent.putExtra("bgColor", MenuGridSubcategoryItemMenuActvity.this.bgColor);
                                    intent.putExtra("ForeColour", MenuGridSubcategoryItemMenuActvity.this.foreColor);
                                    intent.putExtra("AppName", MenuGridSubcategoryItemMenuActvity.this.appName);
                                    intent.putExtra("ButtonTextColor", MenuGridSubcategoryItemMenuActvity.this.buttonTextColor);
                                    intent.putExtra("TabColor", MenuGridSubcategoryItemMenuActvity.this.tabColor);
                                    intent.putExtra("HeaderTextColor", MenuGridSubcategoryItemMenuActvity.this.headerTextColor);
                                    intent.putExtra("FontStyle", MenuGridSubcategoryItemMenuActvity.this.bodyFont);
                                    intent.putExtra("ButtonFontStyle", MenuGridSubcategoryItemMenuActvity.this.buttonFont);
                                    intent.putExtra("HeaderFontStyle", MenuGridSubcategoryItemMenuActvity.this.headerFont);
                                    intent.putExtra("REORDER", (String) null);
                                    intent.putExtra("LocationId", MenuGridSubcategoryItemMenuActvity.this.locationId);
                                    MenuGridSubcategoryItemMenuActvity.this.startActivity(intent);
                                } else {
                                    MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setEnabled(true);
                                    MenuGridSubcategoryItemMenuActvity.showEmptyCartDialog(MenuGridSubcategoryItemMenuActvity.this);
                                }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            // Back here enables checkOutButton again. As with the icon's dialog,
                            // every key is consumed.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                MenuGridSubcategoryItemMenuActvity.this.checkOutButton.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // Sends the item request: a JSON body with the subcategory id and the stored MenuOrderType
        // value, with apiCallback as the listener. The callback matches the part of the tag before
        // the colon to route the reply to loadMenuItems.
        String categoryId = this.subCategoryId;
        try {
            String orderType = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", "");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("", categoryId);
            jSONObject.put("OrderType", orderType);
            new ServiceRequest().send(this.apiCallback, jSONObject, "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl?APIKEY=YOUR_API_KEY", "GetCategoryItemsByCategoryIdForImageUrl1:1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Object cartTags = CartStore.tags;
        int cartCount = 0;
        if (!TextUtils.isEmpty(getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).getString("ORDERTYPE", null))) {
            for (int i = 0; i < CartStore.descriptions.size(); i++) {
                cartCount += Integer.parseInt(CartStore.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < CartStore.descriptions.size(); i++) {
                cartCount += Integer.parseInt(CartStore.descriptions.get(i));
            }
        }
        this.cartSize.setText(String.valueOf(cartCount));
    }

    @Override
    public void onStart() {
        super.onStart();
        this.cartImage.setEnabled(true);
        this.checkOutButton.setEnabled(true);
        LocationTracker.firstRun = true;
    }

    /**
     * Runs before onCreate, so apiCallback is ready by the time the request is sent.
     */
    public MenuGridSubcategoryItemMenuActvity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.apiCallback = new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, String tag) {
                try {
                    // The tag is split at the colon and only the first piece is compared, ignoring
                    // case. GetCategoryItemsByCategoryIdForImageUrl1:1 gives
                    // GetCategoryItemsByCategoryIdForImageUrl1, which matches; replies with other
                    // tags are ignored.
                    if (tag.split(":")[0].equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl1")) {
                        MenuGridSubcategoryItemMenuActvity.this.loadMenuItems(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // On a failed request only the progress HUD is closed, and the grid is left
                // unchanged.
                AppController.dismissProgressHud();
            }
        };
    }

    /**
     * Turns the reply's restuarantMenuList array into one string map per entry and shows them in a
     * two-column grid. Optional fields become empty strings when they are null or missing. The
     * other fields must be present, because getString throws JSONException for a missing key.
     */
    public void loadMenuItems(JSONObject response) {
        try {
            // New lists are created on every call, so a later reply replaces the grid data instead
            // of adding to it.
            this.items = new ArrayList<>();
            this.sections = new ArrayList<>();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            JSONArray subCategories = response.getJSONArray("restuarantMenuList");
            // An empty list only closes the HUD. No adapter is set, so the grid keeps whatever it
            // showed before.
            if (subCategories.length() == 0) {
                AppController.dismissProgressHud();
            } else {
                for (int i = 0; i < subCategories.length(); i++) {
                    JSONObject subCat = subCategories.getJSONObject(i);
                    HashMap<String, String> hm = new HashMap<>();
                    // isNull is true both for a JSON null and for a key that is absent, so each of
                    // these optional fields always gets a string.
                    if (subCat.isNull("Description")) {
                        hm.put("Description", "");
                    } else {
                        hm.put("Description", subCat.getString("Description"));
                    }
                    if (subCat.isNull("ImageUrl")) {
                        hm.put("ImageUrl", "");
                    } else {
                        hm.put("ImageUrl", subCat.getString("ImageUrl"));
                    }
                    if (subCat.isNull("VideoLinkURL")) {
                        hm.put("VideoLinkURL", "");
                    } else {
                        hm.put("VideoLinkURL", subCat.getString("VideoLinkURL"));
                    }
                    if (subCat.isNull("RecipeExist")) {
                        hm.put("RecipeExist", "");
                    } else {
                        hm.put("RecipeExist", subCat.getString("RecipeExist"));
                    }
                    hm.put("Name", subCat.getString("Name"));
                    // Prices are normalised to two decimals: 4.5 becomes 4.50, 12 becomes 12.00
                    // and 3.456 becomes 3.46. A price that is not a number throws
                    // NumberFormatException, which the JSONException catch below does not handle.
                    hm.put("Price", decimalFormat.format(Double.parseDouble(subCat.getString("Price"))));
                    hm.put("", subCat.getString(""));
                    // Calories and the flag fields are stored as the strings getString returns,
                    // which converts other JSON values to text; a JSON true is stored as true.
                    hm.put("Calories", subCat.getString("Calories"));
                    hm.put("EntityType", subCat.getString("EntityType"));
                    hm.put("PopularItem", subCat.getString("PopularItem"));
                    hm.put("SpicyItem", subCat.getString("SpicyItem"));
                    hm.put("Vegetarian", subCat.getString("Vegetarian"));
                    hm.put("GlutenFreeItem", subCat.getString("GlutenFreeItem"));
                    hm.put("RawItem", subCat.getString("RawItem"));
                    if (subCat.isNull("ThumbnailURL")) {
                        hm.put("ThumbnailURL", "");
                    } else {
                        hm.put("ThumbnailURL", subCat.getString("ThumbnailURL"));
                    }
                    // RecipeExist and VideoLinkURL are written a second time under the same keys,
                    // and this later put replaces the earlier one. For null or missing values both
                    // writes give an empty string.
                    if (!subCat.has("RecipeExist") || subCat.isNull("RecipeExist")) {
                        hm.put("RecipeExist", "");
                    } else {
                        hm.put("RecipeExist", subCat.getString("RecipeExist"));
                    }
                    if (!subCat.has("VideoLinkURL") || subCat.isNull("VideoLinkURL")) {
                        hm.put("VideoLinkURL", "");
                    } else {
                        hm.put("VideoLinkURL", subCat.getString("VideoLinkURL"));
                    }
                    this.items.add(hm);
                }
                this.sections.add(new MenuSection("", this.items));
                // Two columns. The adapter receives the same items list and the categoryMap from
                // the intent.
                this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                this.recyclerView.setAdapter(new LocationTracker(this, this.items, this.categoryMap));
                AppController.dismissProgressHud();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }
}
