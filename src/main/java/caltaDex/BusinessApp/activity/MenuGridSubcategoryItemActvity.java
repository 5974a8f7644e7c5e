/*
 * Shows the menu items of one subcategory as a two-column grid, styled from saved preferences,
 * with a cart badge and a checkout path. onCreate reads the category and subcategory maps from the
 * launching intent and reads styles from several SharedPreferences files. It styles the header,
 * status bar and checkout button, wires the cart and checkout listeners, then sends a server
 * request. The reply returns through orderRequestListener into loadMenuItems, which builds one map
 * per item and attaches an AddressFormScreen adapter. The badge count comes from the static
 * CartStore quantity list and is recomputed in onCreate and onResume, while onStart re-enables the
 * buttons that a click disables.
 */
package caltaDex.BusinessApp.activity;

import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.CartStore;
import app.menu.DialogStyler;
import app.menu.OrderSession;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu2.AddressFormScreen;
import app.alert.MenuGridSubcategoryItemDismissListener;
import app.drawable.AppUtils;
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

public class MenuGridSubcategoryItemActvity extends AppCompatActivity {
    public ImageView cartImage;
    public CustomAutoCompleteTextView autoCompleteSearch;
    public String companyId;
    public TextView cartSizeText;
    public Button checkOutButton;
    public String appId;
    public String appName;
    public String backgroundColor;
    public String bodyTextColor;
    /**
     * Category map taken from the intent extra "CategoryList"; it is passed unchanged to the grid
     * adapter in loadMenuItems.
     */
    public HashMap<String,String> categoryList;
    public String headerTextColor;
    /**
     * pendingStringx holds the subcategory "Name" shown as the header text; pendingStringy is read
     * from the same subcategory map and becomes the id value in the item request body.
     */
    public String pendingStringx, pendingStringy;
    public AppBarLayout appBarLayout;
    /**
     * One map per parsed item, with string values keyed by field name; loadMenuItems replaces the
     * list on every successful response.
     */
    public ArrayList<HashMap<String, String>> menuItems;
    /**
     * Rebuilt in loadMenuItems as a single section wrapping the whole menuItems list.
     */
    public ArrayList<MenuSection> menuSections;
    public HashMap<String,String> subCategoryList;

    /**
     * Style strings below are filled in onCreate from the "PageStyles" preferences and default to
     * "" when unset, so the code tests them for emptiness rather than null.
     */
    public String bodyFontStyle;
    public String buttonColor;
    public String buttonTextColor;
    public String buttonFontStyle;
    public String titleBarFontStyle;

    /**
     * Read from the "RestaurantName&Icon" preferences; the fallback is the field's current value,
     * which is null when onCreate first runs, and it is forwarded to SubmitOrder as "LocationId".
     */
    public String locationId;

    /**
     * Both font paths stay null unless the style name matches one of the eight known fonts, in
     * which case an asset path is stored; a null path makes the typeface fall back to
     * Typeface.DEFAULT.
     */
    public String buttonFontPath;
    public String titleFontPath;

    /**
     * The three lists built here are not assigned to anything, so every field stays null until
     * onCreate or loadMenuItems sets it.
     */
    public MenuGridSubcategoryItemActvity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    //setting alert dialog
    public static void showAddItemsDialog(MenuGridSubcategoryItemActvity c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setMessage("Please add items to your order");
        // The button's click is handled by MenuGridSubcategoryItemDismissListener, which is given
        // the activity.
        builder.setPositiveButton("", new MenuGridSubcategoryItemDismissListener(c));
        AlertDialog alert = builder.create();
        alert.setCancelable(true);
        alert.show();

        TextView messageView = alert.findViewById(android.R.id.message);
        Button positive = alert.getButton(DialogInterface.BUTTON_POSITIVE);

        // getDimension returns pixels, and dividing by density turns that back into a dp-like
        // number for setTextSize, which reads it as sp; for example 32px at density 2.0 gives 16.
        positive.setTextSize((int) (c.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / c.getResources().getDisplayMetrics().density));

        DialogStyler.applyDialogStyle(messageView, (int) (c.getResources().getDimension(R.dimen.alertdialog_message_text_size) / c.getResources().getDisplayMetrics().density),positive,Color.BLACK, Color.BLACK);

        //setting font style to alert dialog
        if (c.bodyFontStyle != null && !c.bodyFontStyle.equalsIgnoreCase("")) {
            String fontPath = null;
            if (c.bodyFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (c.bodyFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (c.bodyFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (c.bodyFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (c.bodyFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (c.bodyFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (c.bodyFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (c.bodyFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            // createFromAsset loads the file from the APK's assets folder, so each mapped path
            // must exist there exactly as spelled, spaces included.
            Typeface face1 = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(c.getAssets(), fontPath);
            positive.setTypeface(face1);
            messageView.setTypeface(face1);
        }

    }

    /**
     * Grid of menu items; its layout manager and adapter are set only when loadMenuItems receives
     * a non-empty list.
     */
    public RecyclerView itemsRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the window throws; the support
        // action bar is also hidden for themes that supply one.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        this.setContentView(R.layout.activity_menu_grid_item2);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Intent e = getIntent();
        // Both extras are cast unchecked to string maps. subCategoryList is read on the next line
        // without a null check, so the launching intent has to carry "SubCategoryList".
        categoryList = (HashMap<String, String>) e.getSerializableExtra("CategoryList");
        subCategoryList = (HashMap<String, String>) e.getSerializableExtra("SubCategoryList");
        pendingStringx = subCategoryList.get("Name");
        pendingStringy  = subCategoryList.get("");
        locationId = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", locationId);

        OrderSession.instance();

        // Page-wide style settings; every value defaults to "", which the styling code below
        // treats as "not configured".
        SharedPreferences compansetting = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        backgroundColor = compansetting.getString("PageStylesBackgroundColor", "");
        String backgroundImageUrl = compansetting.getString("PageStylesBackgroundImageUrl", "");
        bodyFontStyle = compansetting.getString("PageStylesBodyFont", "");
        bodyTextColor = compansetting.getString("PageStylesBodyTextColor", "");
        buttonColor = compansetting.getString("PageStylesButtonColor", "");
        String buttonHighlightColor = compansetting.getString("PageStylesButtonHighlightColor","");
        String buttonOpacity = compansetting.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = compansetting.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = compansetting.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = compansetting.getString("PageStylesButtonTextFont", "");
        String showTitle = compansetting.getString("PageStylesShowTitle", "");
        headerTextColor = compansetting.getString("PageStylesTextColor", "");
        String titlebarColor = compansetting.getString("PageStylesTitleBarColor", "");
        titleBarFontStyle = compansetting.getString("PageStylesTitleBarFont", "");
        String pagename = compansetting.getString("PageStylesPageName", "");
        String commonsettings = compansetting.getString("PageStylesCommonSettings", "");

        // App identity values that are forwarded to SubmitOrder with every checkout intent.
        SharedPreferences preferences5 = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appName = preferences5.getString("AppName", "");
        appId = preferences5.getString("AppId", "");
        companyId = preferences5.getString("CompanyId", "");

        // CartStore.prices is read statically on the next line, so cartStore.prices in the
        // listeners reads the same shared list and sees items added after this screen opened. The
        // three copies made here are snapshots taken once at creation.
        final CartStore cartStore = new CartStore();
        final ArrayList<String> prices = new ArrayList<>(CartStore.prices);
        final ArrayList<String> names = new ArrayList<>(CartStore.titles);
        final ArrayList<String> quantity = new ArrayList<>(CartStore.quantities);

        cartImage = findViewById(R.id.cartimage1);
        TextView categoryListButton = (TextView) findViewById(R.id.click1);
        autoCompleteSearch = (CustomAutoCompleteTextView) findViewById(R.id.autocomplete1);
        ImageView b11 = (ImageView) findViewById(R.id.button11);
        appBarLayout = findViewById(R.id.AppBarLayout1);
        cartSizeText = findViewById(R.id.cartsize1);
        TextView layoutTypeName = findViewById(R.id.Header1);
        checkOutButton = findViewById(R.id.CheckOut1);
        itemsRecycler = findViewById(R.id.recyclerViewitems);

        // An empty or null subcategory name leaves the header blank instead of showing stale
        // layout text.
        if (!TextUtils.isEmpty(pendingStringx)) {

            layoutTypeName.setText(pendingStringx);
        } else {
            layoutTypeName.setText("");
        }

        SharedPreferences Ordertypec = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        // Badge count is the sum of all cart quantities, each stored as a string; for example
        // ["2","1","3"] gives 6. A non-numeric entry makes Integer.parseInt throw, which nothing
        // here catches.
        int sum = 0;
        if (!TextUtils.isEmpty(Ordertypec.getString("ORDERTYPE", null))) {
            for (int i = 0; i < CartStore.quantities.size(); i++) {
                sum = sum + (Integer.parseInt(CartStore.quantities.get(i)));
            }
        } else {
            for (int i = 0; i < CartStore.quantities.size(); i++) {
                sum = sum + (Integer.parseInt(CartStore.quantities.get(i)));
            }
        }

        cartSizeText.setText(String.valueOf(sum));

        // Opens the order screen from the cart icon. The icon is disabled first so repeated taps
        // cannot launch SubmitOrder twice, and it is re-enabled on every path that stays on this
        // screen, or by onStart on return.
        cartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartImage.setEnabled(false);
                // When Internet_Service.isFirstRun is set, checkout goes straight through.
                // Otherwise LoadingDialog is shown and the same checks run from its confirm
                // button.
                if (Internet_Service.isFirstRun) {
                    SharedPreferences preferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    // Both an order type saved under "ORDERTYPE" and at least one priced cart
                    // entry are needed to proceed; if either is missing, the user gets the
                    // add-items alert.
                    if (!TextUtils.isEmpty(preferences.getString("ORDERTYPE", null))) {
                        if (cartStore.prices.size() != 0) {
                            // Carries the identity, colour and font settings to SubmitOrder so
                            // that screen can style itself the same way; "REORDER" is explicitly
                            // null for a fresh order.
                            Intent k = new Intent(MenuGridSubcategoryItemActvity.this, SubmitOrder.class);
                            k.putExtra("KEY_COMPANYID", companyId);
                            k.putExtra("AppId", appId);
                            k.putExtra("bgColor", backgroundColor);
                            k.putExtra("ForeColour", bodyTextColor);
                            k.putExtra("AppName", appName);
                            k.putExtra("ButtonTextColor", buttonTextColor);
                            k.putExtra("TabColor", buttonColor);
                            k.putExtra("HeaderTextColor", headerTextColor);
                            k.putExtra("FontStyle", bodyFontStyle);
                            k.putExtra("ButtonFontStyle", buttonFontStyle);
                            k.putExtra("HeaderFontStyle", titleBarFontStyle);
                            k.putExtra("REORDER", (String) null);
                            k.putExtra("LocationId", locationId);
                            startActivity(k);

                        } else {
                            cartImage.setEnabled(true);
                            showAddItemsDialog(MenuGridSubcategoryItemActvity.this);
                        }
                    } else {
                        cartImage.setEnabled(true);
                        showAddItemsDialog(MenuGridSubcategoryItemActvity.this);
                    }

                } else {
                    // LoadingDialog exposes its dialog and confirm button statically, so these
                    // listeners have to be attached right after show(), while those fields refer
                    // to the dialog just created.
                    LoadingDialog.show(MenuGridSubcategoryItemActvity.this, bodyFontStyle, buttonFontStyle, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm does anything only if isFirstRun has become true by the time
                            // of the tap; otherwise the tap is ignored and the dialog stays open
                            // with the cart icon still disabled.
                            if (Internet_Service.isFirstRun) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences preferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                if (!TextUtils.isEmpty(preferences.getString("ORDERTYPE", null))) {
                                    if (cartStore.prices.size() != 0) {
                                        Intent k = new Intent(MenuGridSubcategoryItemActvity.this, SubmitOrder.class);
                                        k.putExtra("KEY_COMPANYID", companyId);
                                        k.putExtra("AppId", appId);
                                        k.putExtra("bgColor", backgroundColor);
                                        k.putExtra("ForeColour", bodyTextColor);
                                        k.putExtra("AppName", appName);
                                        k.putExtra("ButtonTextColor", buttonTextColor);
                                        k.putExtra("TabColor", buttonColor);
                                        k.putExtra("HeaderTextColor", headerTextColor);
                                        k.putExtra("FontStyle", bodyFontStyle);
                                        k.putExtra("ButtonFontStyle", buttonFontStyle);
                                        k.putExtra("HeaderFontStyle", titleBarFontStyle);
                                        k.putExtra("REORDER", (String) null);
                                        k.putExtra("LocationId", locationId);
                                        startActivity(k);

                                    } else {
                                        cartImage.setEnabled(true);
                                        showAddItemsDialog(MenuGridSubcategoryItemActvity.this);
                                    }
                                } else {
                                    cartImage.setEnabled(true);
                                    showAddItemsDialog(MenuGridSubcategoryItemActvity.this);
                                }
                            }
                        }
                    });
                    // Returning true consumes every key event sent to the dialog. Only Back
                    // dismisses it, and it re-enables the cart icon first so the user can try
                    // again.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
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

        ImageView back = (ImageView) findViewById(R.id.tbackbtn1);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });


            // When showTitle is empty, the header is hidden and the status bar is tinted from the
            // page background colour instead of a title bar.
            if (showTitle.equalsIgnoreCase("")) {
                layoutTypeName.setVisibility(View.INVISIBLE);
                if (!backgroundColor.equalsIgnoreCase("")) {
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Each RGB channel is scaled by 0.8 and the alpha is kept. For example #FF8040
                    // gives red 204, green round(102.4)=102 and blue round(51.2)=51. parseColor
                    // throws IllegalArgumentException on a malformed string.
                    int color = Color.parseColor(backgroundColor);
                    int alpha = Color.alpha(color); // Get the original alpha value
                    int red = Color.red(color);
                    int green = Color.green(color);
                    int blue = Color.blue(color);
                    // Darken the RGB values (Only in the range of 0-255)
                    int darkRed = Math.round(red * 0.8f);
                    int darkGreen = Math.round(green * 0.8f);
                    int darkBlue = Math.round(blue * 0.8f);
                    darkRed = Math.min(darkRed, 255); // Ensure valid values
                    darkGreen = Math.min(darkGreen, 255);
                    darkBlue = Math.min(darkBlue, 255);
                    // Create the darker status bar color with the original alpha
                    int darkColor = Color.argb(alpha, darkRed, darkGreen, darkBlue);
                    window.setStatusBarColor(darkColor);

                }
                back.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                cartSizeText.setTextColor(Color.parseColor(""));
            } else if (!showTitle.equalsIgnoreCase("")) {
                // Only the exact value "true", ignoring case, shows a styled title bar. Any other
                // non-empty value takes the else branch below and is handled like the empty case.
                if (showTitle.equalsIgnoreCase("true")) {
                    // The title font is shared by the header text, the badge and the search field,
                    // so all three match.
                    if (!titleBarFontStyle.equalsIgnoreCase("")) {
                        String fontPath = null;
                        if (titleBarFontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (titleBarFontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (titleBarFontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (titleBarFontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (titleBarFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (titleBarFontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (titleBarFontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (titleBarFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface face = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                        layoutTypeName.setTypeface(face);
                        cartSizeText.setTypeface(face);
                        autoCompleteSearch.setTypeface(face);


                    }
                    // The header text colour also tints the cart and back icons; MULTIPLY blends
                    // that colour into the icon pixels.
                    if (!headerTextColor.equalsIgnoreCase("")) {
                        layoutTypeName.setTextColor(Color.parseColor(headerTextColor));
                        cartSizeText.setTextColor(Color.parseColor(headerTextColor));

                        cartImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                        back.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);


                    }


                } else {
                    layoutTypeName.setVisibility(View.INVISIBLE);
                    if (!backgroundColor.equalsIgnoreCase("")) {
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color = Color.parseColor(backgroundColor);
                        int alpha = Color.alpha(color); // Get the original alpha value
                        int red = Color.red(color);
                        int green = Color.green(color);
                        int blue = Color.blue(color);
                        // Darken the RGB values (Only in the range of 0-255)
                        int darkRed = Math.round(red * 0.8f);
                        int darkGreen = Math.round(green * 0.8f);
                        int darkBlue = Math.round(blue * 0.8f);
                        darkRed = Math.min(darkRed, 255); // Ensure valid values
                        darkGreen = Math.min(darkGreen, 255);
                        darkBlue = Math.min(darkBlue, 255);
                        // Create the darker status bar color with the original alpha
                        int darkColor = Color.argb(alpha, darkRed, darkGreen, darkBlue);
                        window.setStatusBarColor(darkColor);
                    }

                    back.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                    cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                    cartSizeText.setTextColor(Color.parseColor(""));


                }

            }


        // Menu colour settings saved under "MenuColorssettings1". A non-zero "Length" means they
        // apply, and because they run after the page styling above, their colours replace the
        // header colours set there.
        SharedPreferences preferences1 = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

        int length = preferences1.getInt("Length", 0);
        if (length != 0) {
            String SectionBarcolor = preferences1.getString("SectionBarColor", "");
            String SectionBarTextColor = preferences1.getString("SectionBarTextColor", "");

            if (!SectionBarTextColor.equalsIgnoreCase("")) {
                layoutTypeName.setTextColor(Color.parseColor(SectionBarTextColor));


                // TextColorUtils.applyTextColor is given the badge view and returns the int used
                // as the back icon's filter colour.
                back.setColorFilter(TextColorUtils.applyTextColor(SectionBarTextColor, cartSizeText, SectionBarTextColor), PorterDuff.Mode.MULTIPLY);


                cartImage.setColorFilter(Color.parseColor(SectionBarTextColor), PorterDuff.Mode.MULTIPLY);


            }
            // Same 0.8 darkening as above, taken from the section bar colour; the channels, alpha
            // and window are handed to StatusBarColorizer, and the app bar takes the undarkened
            // colour.
            if (!SectionBarcolor.equalsIgnoreCase("")) {

                Window window = getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                int color = Color.parseColor(SectionBarcolor);
                int alpha = Color.alpha(color); // Get the original alpha value
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                int darkRed = Math.round(red * 0.8f);
                int darkGreen = Math.round(green * 0.8f);
                int darkBlue = Math.round(blue * 0.8f);

                // Cap values at 255 if necessary
                darkRed = Math.min(darkRed, 255);
                darkGreen = Math.min(darkGreen, 255);

                StatusBarColorizer.applyStatusBarColor(darkBlue, 255, alpha, darkRed, darkGreen, window);
                appBarLayout.setBackgroundColor(Color.parseColor(SectionBarcolor));
            }
        } else {
            // With no menu colour settings the header stays hidden, and only the badge gets the
            // title font.
            layoutTypeName.setVisibility(View.INVISIBLE);

            if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                back.setColorFilter(TextColorUtils.applyTextColor("", cartSizeText,""), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);


            }
            // titleFontPath is a field, so a name outside the eight known fonts leaves whatever it
            // already holds; in a fresh activity that is null, which gives Typeface.DEFAULT.
            if (!titleBarFontStyle.equalsIgnoreCase("")) {

                if (titleBarFontStyle.equalsIgnoreCase("Arial")) {
                    titleFontPath = "fonts/arial.ttf";
                } else if (titleBarFontStyle.equalsIgnoreCase("Courier New")) {
                    titleFontPath = "fonts/courier new.ttf";
                } else if (titleBarFontStyle.equalsIgnoreCase("Georgia")) {
                    titleFontPath = "fonts/georgia regular.ttf";
                } else if (titleBarFontStyle.equalsIgnoreCase("Times New Roman")) {
                    titleFontPath = "fonts/times new roman regular.ttf";

                } else if (titleBarFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    titleFontPath = "fonts/Trebuchet MS.ttf";

                } else if (titleBarFontStyle.equalsIgnoreCase("Verdana")) {
                    titleFontPath = "fonts/verdana regular.ttf";

                } else if (titleBarFontStyle.equalsIgnoreCase("Cambria")) {
                    titleFontPath = "fonts/cambria.ttf";

                } else if (titleBarFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    titleFontPath = "fonts/franklin gothic book.ttf";

                }
                Typeface face = titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), titleFontPath);
                cartSizeText.setTypeface(face);


            }
        }

        //checkout button font style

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
            Typeface face2 = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
            checkOutButton.setTypeface(face2);

        }

        // The checkout button's resting look. With no menu colour settings it takes the page
        // button colour, text colour and opacity; otherwise the "ButtonTextColor" and
        // "ButtonBGColor" menu settings win, and the page values are used only where those are
        // empty.
        if (length == 0) {
            if (!buttonColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                ButtonStyler2.styleButton(buttonOpacity,buttonColor,buttonShadowColor,checkOutButton);

                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                    // The same opacity value is passed as both animation endpoints, so the button
                    // is held at that fixed opacity rather than faded; for example "0.7" keeps it
                    // at 70%.
                    AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, checkOutButton);
                }
            }

        } else {
            String btntextcolor = preferences1.getString("ButtonTextColor", "");
            String btnbgcolor = preferences1.getString("ButtonBGColor", "");
            if (btntextcolor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));

            } else {
                checkOutButton.setTextColor(Color.parseColor(btntextcolor));
            }
            if (btnbgcolor.equalsIgnoreCase("")) {
                ButtonStyler2.styleButton(buttonOpacity,buttonColor,buttonShadowColor,checkOutButton);
            } else {
                ButtonStyler2.styleButton(buttonOpacity,btnbgcolor,buttonShadowColor,checkOutButton);

            }

        }


        // Final copies let the anonymous touch listener read the length and preferences captured
        // at creation.
        final int finalLength = length;
        final SharedPreferences finalPreferences1 = preferences1;
        // Swaps the checkout button background to give press feedback. The listener returns false,
        // so the touch is not consumed and the click listener below still fires on release.
        checkOutButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // a set opacity setting must parse before the pressed background is built
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    // While the finger is down, the background is built from the button colour and
                    // its highlight colour.
                    checkOutButton.setBackground(AppUtils.buildSimpleBackground(buttonColor, buttonHighlightColor));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (finalLength == 0) {
                        if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonStyler2.styleButton(buttonOpacity,buttonColor,buttonShadowColor,checkOutButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float opacity = Float.parseFloat(buttonOpacity);
                            // An AlphaAnimation with equal endpoints and fillAfter(true) holds the
                            // button at that opacity after the animation ends.
                            AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
                            animation.setFillAfter(true);
                            checkOutButton.startAnimation(animation);
                        }

                    } else {
                        String btntextcolor = finalPreferences1.getString("ButtonTextColor", "");
                        String btnbgcolor = finalPreferences1.getString("ButtonBGColor", "");
                        if (btntextcolor.equalsIgnoreCase("")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));

                        } else {
                            checkOutButton.setTextColor(Color.parseColor(btntextcolor));
                        }
                        if (btnbgcolor.equalsIgnoreCase("")) {
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                            // With no menu background colour, the restored background is a
                            // state-aware drawable from the page button and shadow colours,
                            // instead of the ButtonStyler2 styling used when Length is 0.
                            checkOutButton.setBackground(AppUtils.buildStateAwareDrawable(buttonColor, buttonShadowColor));
                        } else {
                            ButtonStyler2.styleButton(buttonOpacity,btnbgcolor,buttonShadowColor,checkOutButton);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (finalLength == 0) {
                        if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonStyler2.styleButton(buttonOpacity,buttonColor,buttonShadowColor,checkOutButton);

                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float opacity = Float.parseFloat(buttonOpacity);
                            AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
                            animation.setFillAfter(true);
                            checkOutButton.startAnimation(animation);
                        }

                    } else {
                        String btntextcolor = finalPreferences1.getString("ButtonTextColor", "");
                        String btnbgcolor = finalPreferences1.getString("ButtonBGColor", "");
                        if (btntextcolor.equalsIgnoreCase("")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                        } else {
                            checkOutButton.setTextColor(Color.parseColor(btntextcolor));
                        }
                        if (btnbgcolor.equalsIgnoreCase("")) {
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                            checkOutButton.setBackground(AppUtils.buildStateAwareDrawable(buttonColor, buttonShadowColor));
                        } else {
                            ButtonStyler2.styleButton(buttonOpacity,btnbgcolor,buttonShadowColor,checkOutButton);
                        }
                    }
                }
                return false;
            }
        });

        // Same checkout flow as the cart icon, but for the button. The soft keyboard is hidden
        // first because the search field may still hold focus, and the button is disabled until a
        // path stays on this screen or onStart runs.
        checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(checkOutButton.getWindowToken(), 0);
                checkOutButton.setEnabled(false);
                if (Internet_Service.isFirstRun) {
                    SharedPreferences preferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    if (!TextUtils.isEmpty(preferences.getString("ORDERTYPE", null))) {
                        if (cartStore.prices.size() != 0) {
                            Intent k = new Intent(MenuGridSubcategoryItemActvity.this, SubmitOrder.class);
                            k.putExtra("KEY_COMPANYID", companyId);
                            k.putExtra("AppId", appId);
                            k.putExtra("bgColor", backgroundColor);
                            k.putExtra("ForeColour", bodyTextColor);
                            k.putExtra("AppName", appName);
                            k.putExtra("ButtonTextColor", buttonTextColor);
                            k.putExtra("TabColor", buttonColor);
                            k.putExtra("HeaderTextColor", headerTextColor);
                            k.putExtra("FontStyle", bodyFontStyle);
                            k.putExtra("ButtonFontStyle", buttonFontStyle);
                            k.putExtra("HeaderFontStyle", titleBarFontStyle);
                            k.putExtra("REORDER", (String) null);
                            k.putExtra("LocationId", locationId);
                            startActivity(k);


                        } else {
                            checkOutButton.setEnabled(true);
                            showAddItemsDialog(MenuGridSubcategoryItemActvity.this);
                        }
                    } else {
                        checkOutButton.setEnabled(true);
                        showAddItemsDialog(MenuGridSubcategoryItemActvity.this);
                    }

                } else {
                    LoadingDialog.show(MenuGridSubcategoryItemActvity.this, bodyFontStyle, buttonFontStyle, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isFirstRun) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences preferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                if (!TextUtils.isEmpty(preferences.getString("ORDERTYPE", null))) {
                                    if (cartStore.prices.size() != 0) {
                                        Intent k = new Intent(MenuGridSubcategoryItemActvity.this, SubmitOrder.class);
                                        k.putExtra("KEY_COMPANYID", companyId);
                                        k.putExtra("AppId", appId);
                                        k.putExtra("bgColor", backgroundColor);
                                        k.putExtra("ForeColour", bodyTextColor);
                                        k.putExtra("AppName", appName);
                                        k.putExtra("ButtonTextColor", buttonTextColor);
                                        k.putExtra("TabColor", buttonColor);
                                        k.putExtra("HeaderTextColor", headerTextColor);
                                        k.putExtra("FontStyle", bodyFontStyle);
                                        k.putExtra("ButtonFontStyle", buttonFontStyle);
                                        k.putExtra("HeaderFontStyle", titleBarFontStyle);
                                        k.putExtra("REORDER", (String) null);
                                        k.putExtra("LocationId", locationId);
                                        startActivity(k);


                                    } else {
                                        checkOutButton.setEnabled(true);
                                        showAddItemsDialog(MenuGridSubcategoryItemActvity.this);
                                    }
                                } else {
                                    checkOutButton.setEnabled(true);
                                    showAddItemsDialog(MenuGridSubcategoryItemActvity.this);
                                }
                            }
                        }
                    });
                    // As with the cart icon, every key is consumed, and Back re-enables the
                    // checkout button before dismissing the dialog.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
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


        //Getting All Menu Items from server
        final String subCatId;
        // The subcategory value read in onCreate becomes the request body's id entry, alongside
        // the saved menu order type.
        subCatId = pendingStringy ;
        try {
            // The order type comes from the "MenuOrderType" preferences and defaults to "" when
            // none is saved.
            SharedPreferences preferences = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            String orderType = preferences.getString("OrderType", "");
            JSONObject objects = new JSONObject();
            objects.put("", subCatId);
            objects.put("OrderType", orderType);
            ServiceRequest request = new ServiceRequest();
            // The last argument is a request tag. orderRequestListener splits it on ':' and loads
            // items only when the part before the colon matches this request's name.
            request.sendRequest(this.orderRequestListener, objects, "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl?APIKEY=YOUR_API_KEY", "GetCategoryItemsByCategoryIdForImageUrl1:1");
        } catch (Exception e2) {
            e2.printStackTrace();
        }


    }

    /**
     * Recounts the badge whenever the screen comes back to the front, because other screens may
     * have changed the static CartStore quantities.
     */
    @Override
    public void onResume() {
        super.onResume();
        Object store = CartStore.instance;
        //cart badge set item number function based on Arraylist size
        int tempint_num;
        int sum = 0;
        SharedPreferences Ordertypec = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(Ordertypec.getString("ORDERTYPE", null))) {

            for (int i = 0; i < CartStore.quantities.size(); i++) {
                tempint_num = Integer.parseInt(CartStore.quantities.get(i));
                sum = sum + tempint_num;
            }
        } else {
            for (int i = 0; i < CartStore.quantities.size(); i++) {
                tempint_num = Integer.parseInt(CartStore.quantities.get(i));
                sum = sum + tempint_num;
            }
        }
        cartSizeText.setText(String.valueOf(sum));
    }

    @Override
    public void onStart() {
        super.onStart();

        cartImage.setEnabled(true);
        checkOutButton.setEnabled(true);
        AddressFormScreen.deliveryEnabled = true;
    }

    /**
     * Receives the server reply for the item request. On error, only the progress HUD is dismissed
     * and the grid is left as it was.
     */
    public ResponseListener orderRequestListener = new ResponseListener() {
        @Override
        public void onError() {
            AppController.dismissProgressHud();
        }

        @Override
        public void onResponse(JSONObject respone, String where) {
            try {
                // The tag "GetCategoryItemsByCategoryIdForImageUrl1:1" splits into
                // "GetCategoryItemsByCategoryIdForImageUrl1", which matches the check below;
                // replies with other tags are ignored.
                String requestName = where.split(":")[0];
                if (requestName.equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl1")) {
                    loadMenuItems(respone);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    //loading menu items from server
    public void loadMenuItems(final JSONObject response) {
        try {
            menuItems = new ArrayList<>();
            menuSections = new ArrayList<>();
            DecimalFormat df = new DecimalFormat("0.00");
            JSONArray menuItemsArray = response.getJSONArray("restuarantMenuList");
            if (menuItemsArray.length() == 0) {
                AppController.dismissProgressHud();
            } else {

                for (int menuIndex = 0; menuIndex < menuItemsArray.length(); menuIndex++) {
                    JSONObject menuItemObject = menuItemsArray.getJSONObject(menuIndex);

                    HashMap<String, String> menuItem = new HashMap<String, String>();

                    // Optional text fields are stored as "" when null, so the adapter always finds
                    // a string under each key.
                    if (menuItemObject.isNull("Description")) {
                        menuItem.put("Description", "");

                    } else {
                        menuItem.put("Description", menuItemObject.getString("Description"));
                    }
                    if (menuItemObject.isNull("ImageUrl")) {
                        menuItem.put("ImageUrl", "");

                    } else {
                        menuItem.put("ImageUrl", menuItemObject.getString("ImageUrl"));
                    }
                    if (menuItemObject.isNull("VideoLinkURL")) {
                        menuItem.put("VideoLinkURL", "");

                    } else {
                        menuItem.put("VideoLinkURL", menuItemObject.getString("VideoLinkURL"));
                    }
                    if (menuItemObject.isNull("RecipeExist")) {
                        menuItem.put("RecipeExist", "");

                    } else {
                        menuItem.put("RecipeExist", menuItemObject.getString("RecipeExist"));
                    }
                    // These fields are read with getString and are required; if one is missing, a
                    // JSONException ends the whole load in the catch below, and no adapter is
                    // attached, even for items already parsed.
                    menuItem.put("Name", menuItemObject.getString("Name"));
                    // Price is normalised to two decimals, for example "4.5" becomes "4.50" and
                    // "12" becomes "12.00". A non-numeric price raises NumberFormatException,
                    // which this method's JSONException catch does not handle.
                    Double price = Double.parseDouble(menuItemObject.getString("Price"));
                    menuItem.put("Price", df.format(price));
                    menuItem.put("", menuItemObject.getString(""));
                    menuItem.put("Calories", menuItemObject.getString("Calories"));
                    menuItem.put("EntityType", menuItemObject.getString("EntityType"));
                    menuItem.put("PopularItem", menuItemObject.getString("PopularItem"));
                    menuItem.put("SpicyItem", menuItemObject.getString("SpicyItem"));
                    menuItem.put("Vegetarian", menuItemObject.getString("Vegetarian"));
                    menuItem.put("GlutenFreeItem", menuItemObject.getString("GlutenFreeItem"));
                    menuItem.put("RawItem", menuItemObject.getString("RawItem"));
                    if (menuItemObject.isNull("ThumbnailURL")) {
                        menuItem.put("ThumbnailURL", "");
                    } else {
                        menuItem.put("ThumbnailURL", menuItemObject.getString("ThumbnailURL"));
                    }


                    // has and isNull together store "" when the key is absent or null, and
                    // overwrite the values put for these two keys earlier in the loop.
                    if (menuItemObject.has("RecipeExist") && !menuItemObject.isNull("RecipeExist")) {
                        menuItem.put("RecipeExist", menuItemObject.getString("RecipeExist"));
                    } else {
                        menuItem.put("RecipeExist", "");
                    }
                    if (menuItemObject.has("VideoLinkURL") && !menuItemObject.isNull("VideoLinkURL")) {
                        menuItem.put("VideoLinkURL", menuItemObject.getString("VideoLinkURL"));
                    } else {
                        menuItem.put("VideoLinkURL", "");
                    }

                    menuItems.add(menuItem);
                }

                // All items go into one section with an empty title.
                String section = "";
                menuSections.add(new MenuSection(section, menuItems));

                // Two items per row; the adapter receives the activity, the parsed item maps and
                // the category map from the intent.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                itemsRecycler.setLayoutManager(gridLayoutManager);
                AddressFormScreen adapter = new AddressFormScreen(MenuGridSubcategoryItemActvity.this,menuItems,categoryList);
                itemsRecycler.setAdapter(adapter);
                // The progress HUD is dismissed on every exit of this method that returns
                // normally, including the empty-list and JSON-error paths.
                AppController.dismissProgressHud();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }

}
