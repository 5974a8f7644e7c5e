/*
 * Shows a shop's menu categories as swipeable tabs, one ItemsFragment per category. onCreate reads
 * page-style settings from several SharedPreferences files and uses them to style the title bar,
 * status bar, tab strip and back arrow. It then fills the static menuCategories list from the
 * local database through VariationDbHelper, or, when the database is empty, sends a request whose
 * callback runs loadMenuCategories. loadMenuCategories stores the returned rows, reads them back
 * and builds the same tabs as the cached path. MenuPagerAdapter reads menuCategories by position,
 * so the list must be filled before the adapter is attached.
 */
package caltaDex.BusinessApp.activity;

import app.menu.AppSettings;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.drawable.AppUtils;
import app.home.ItemsFragment;
import app.database.MenuCategory;
import app.database.VariationDbHelper;
import app.mapui.LoadingDialog;
import network.ResponseListener;
import network.ServiceRequest;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuListsActivity extends AppCompatActivity {
    /**
     * Read in onCreate from the "RestaurantName&Icon" preferences and sent as LocationId in the
     * category request.
     */
    public String locationId;
    /**
     * The intent value is replaced in onCreate by the "Homesettings" preference value. It is sent
     * in the request and written into every stored category row.
     */
    public String appId;

    /**
     * The final value comes from the PageStyles preferences, with "" meaning not set. It colors
     * the title bar and the status bar whenever the title is hidden.
     */
    public String backgroundColor;
    /**
     * Taken from PageStylesButtonColor. It is used only when styling the LoadingDialog that the
     * back arrow can open.
     */
    public String tabColor;
    /**
     * Body font name from PageStylesBodyFont. Eight names map to asset paths; any other name, or
     * "", leaves fontPath as it was.
     */
    public String fontStyle;
    public String buttonFontStyle;
    public String headerFontStyle;
    /**
     * Kept as a field, so once a known font name has set it, a later mapping with an unknown name
     * keeps the earlier path instead of going back to null.
     */
    public String fontPath;
    public String buttonFontPath;
    public String buttonTextColor;
    public String headerTextColor;
    /**
     * Read from the intent. On the first start with common settings enabled, it is saved once as
     * the order page name.
     */
    public String pageName;

    /**
     * This static list is shared with MenuPagerAdapter, and every map in it holds one category's
     * string values under keys such as Id and Name. Because it is static, it is shared by all
     * instances of this activity. onCreate and loadMenuCategories therefore give it a new empty
     * list before filling it, so entries from an earlier screen are not appended to.
     */
    public  static  ArrayList<HashMap<String, String>> menuCategories = new ArrayList<HashMap<String, String>>();
    public ViewPager viewPager;

    //Creating our tabLayout instance.
    public TabLayout tabLayout;
    public AppBarLayout appBarLayout;
    /**
     * Built from fontPath and applied to the custom tab labels. It stays null when fontStyle is
     * "".
     */
    public Typeface typeface;

    /**
     * The steps run in this order: window setup, style preferences, title and status bar colors,
     * the back-arrow handler, and finally the categories. The categories come from the database or
     * from a request whose callback finishes the tab setup.
     */
    @SuppressLint({"WrongConstant", "ResourceType", "NewApi", "HardwareIds"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.menulists_activity_main);
        // permitAll turns off StrictMode checks for the main thread, where this method also reads
        // the database.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Of the fields assigned from the intent here, only pageName keeps its value through
        // onCreate. appId and the style fields are assigned again below from preferences.
        Intent fourintent=getIntent();
        pageName=  fourintent.getStringExtra("PageName");

        String Aregid=fourintent.getStringExtra("CompanyName");
        String UserIdIntnet=fourintent.getStringExtra("UserId");
        String firstnameIntent=fourintent.getStringExtra("FirstName");
        String lastnameIntent=fourintent.getStringExtra("LastName");

        String email=fourintent.getStringExtra("UserEmail");
        String address=fourintent.getStringExtra("AddressId");
        String employeeid=fourintent.getStringExtra("EMPLOYEEUSERID");
        String employemailid=fourintent.getStringExtra("EMPLOYEEMAILID");

        String employname=fourintent.getStringExtra("EMPLOYEENAME");
        String employeeaddress=fourintent.getStringExtra("EMPLOYEEADDRID");
        String orderPriceString = fourintent.getStringExtra("KEY_COMPANYID");
        String map=fourintent.getStringExtra("Logo");
        appId = fourintent.getStringExtra("AppId");
        backgroundColor = fourintent.getStringExtra("bgColor");
        final String ForeColour = fourintent.getStringExtra("ForeColour");
        headerTextColor = fourintent.getStringExtra("HeaderTextColor");
        findViewById(R.id.randomViewInMainLayout);
        String fontSize = fourintent.getStringExtra("FontSize");
        fontStyle = fourintent.getStringExtra("FontStyle");


        buttonFontStyle = fourintent.getStringExtra("FontWeight");
        String buttonFontSize = fourintent.getStringExtra("ButtonFontSize");
        buttonFontStyle = fourintent.getStringExtra("ButtonFontStyle");
        headerFontStyle = fourintent.getStringExtra("ButtonFontWeight");
        String headerFontSize = fourintent.getStringExtra("HeaderFontSize");
        headerFontStyle = fourintent.getStringExtra("HeaderFontStyle");
        String headerFontWeight = fourintent.getStringExtra("HeaderFontWeight");
        String logoVisible = fourintent.getStringExtra("LogoVisible");
        String titleVisible = fourintent.getStringExtra("TitleVisible");
        String appName = fourintent.getStringExtra("AppName");




        buttonTextColor = fourintent.getStringExtra("ButtonTextColor");
        tabColor = fourintent.getStringExtra("TabColor");
        String pageId = fourintent.getStringExtra("PageId");

        // The default is the field's own current value, so locationId stays null when the key was
        // never stored.
        SharedPreferences locattionPreference = MenuListsActivity.this.getSharedPreferences("RestaurantName&Icon",Context.MODE_PRIVATE);
        locationId = locattionPreference.getString("locationid", locationId);

    AppSettings settings = AppSettings.instance();
    // Every PageStyles read uses "" as its default, and each later use first tests for "". A
    // non-empty color must be a string that Color.parseColor accepts, such as "#3366CC", or
    // parseColor throws and onCreate fails.
    SharedPreferences prefs =getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
    backgroundColor = prefs.getString("PageStylesBackgroundColor", "");
    String pageStylesBackgroundImageUrl = prefs.getString("PageStylesBackgroundImageUrl", "");
    fontStyle = prefs.getString("PageStylesBodyFont", "");
    String pageStylesBodyTextColor = prefs.getString("PageStylesBodyTextColor", "");
    tabColor = prefs.getString("PageStylesButtonColor", "");
    String pageStylesButtonHighlightColor = prefs.getString("PageStylesButtonHighlightColor", "");
    String pageStylesButtonOpacity = prefs.getString("PageStylesButtonOpacity", "");
    String pageStylesButtonShadowColor = prefs.getString("PageStylesButtonShadowColor", "");
    buttonTextColor = prefs.getString("PageStylesButtonTextColor", "");
    buttonFontStyle = prefs.getString("PageStylesButtonTextFont", "");
    String pageStylesShowTitle = prefs.getString("PageStylesShowTitle", "");
    headerTextColor = prefs.getString("PageStylesTextColor", "");
    String pageStylesTitleBarColor = prefs.getString("PageStylesTitleBarColor", "");
    headerFontStyle = prefs.getString("PageStylesTitleBarFont", "");
    // Supplies appId for the request and for the stored rows.
    SharedPreferences appNameprefs =getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
    String name = appNameprefs.getString("AppName", "");
    appId = appNameprefs.getString("AppId", "");
    final String p_companyId = appNameprefs.getString("CompanyId", "");



    // When this setting equals "true" (ignoring case), the header shows the order page name.
    // Otherwise it shows the page's own PageStylesPageName.
    final String pageStylesCommonSettings = prefs.getString("PageStylesCommonSettings", "");
    TextView header_textView = (TextView) findViewById(R.id.Header);
        String pageStylesPageName = prefs.getString("PageStylesPageName", "");

        if (pageStylesCommonSettings.equalsIgnoreCase("true")) {

        SharedPreferences orderPageNamePrefs =getSharedPreferences("PageStylesOrderPageName", Context.MODE_PRIVATE);
        // The first-start flag defaults to true. The first run stores pageName and clears the
        // flag, and every later run shows the stored name. For example, opening first with
        // PageName "Menu" and later with "Order Now" still shows "Menu". "Order" appears only when
        // no name is stored, which includes the case where pageName was null, since putString with
        // null removes the key.
        boolean prf=orderPageNamePrefs.getBoolean("PageStylesOrderPageNamefirstStart", true);

        if (prf) {
            SharedPreferences.Editor editor = orderPageNamePrefs.edit();
            editor.putString("OrderPageName", pageName);
            editor.putBoolean("PageStylesOrderPageNamefirstStart", false);
            editor.apply();
        }
        String pageStylesOrderPageName = orderPageNamePrefs.getString("OrderPageName","Order");
        header_textView.setText(pageStylesOrderPageName);

    }
        else{
            header_textView.setText(pageStylesPageName);

        }

    appBarLayout = (AppBarLayout) findViewById(R.id.AppBarLayout);
    tabLayout = (TabLayout) findViewById(R.id.tabs);
    // Child 0 of the TabLayout holds one view per tab that exists now. Tabs created later by
    // setupWithViewPager are not reached by this loop; they get their styling from the custom
    // views made after the adapter is set.
    ViewGroup ppGroup = (ViewGroup) tabLayout.getChildAt(0);
    int ppCount = ppGroup.getChildCount();
        // This maps the eight supported font names to files under assets/fonts. An unmatched name
        // keeps fontPath unchanged, and when fontPath is null the typeface falls back to
        // Typeface.DEFAULT.
        if (!fontStyle.equalsIgnoreCase("")) {
                if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    }  else if (fontStyle.equalsIgnoreCase("Courier New")) {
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

                typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            }

    // This loop walks every tab view and every child of each tab view, and sets the body font on
    // each TextView it finds.
    for (int j = 0; j < ppCount; j++) {

    ViewGroup vgTab = (ViewGroup) ppGroup.getChildAt(j);
        int tabChildsCount = vgTab.getChildCount();
        for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath));
                    }
            }
    }

    // Converts 4 dp to pixels. At density 2.0 the indicator is 8 px tall, and at density 3.0 it is
    // 12 px.
    tabLayout.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
    tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    RelativeLayout test = findViewById(R.id.title);

  ImageView backbtnImageView = (ImageView) findViewById(R.id.tbackbtn);


        // There are three cases. ShowTitle "true" shows the header with the title-bar color. Any
        // other non-empty value, or an empty value, hides the header and uses backgroundColor with
        // zero elevation.
        if (!pageStylesShowTitle.equalsIgnoreCase("")) {
                if (pageStylesShowTitle.equalsIgnoreCase("true")) {
                        header_textView.setVisibility(View.VISIBLE);
                        if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
                                test.setBackground(AppUtils.buildSolidBackground(pageStylesTitleBarColor));
                                test.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                // Status bar takes the title bar color darkened to 80%
                                int originalColor = Color.parseColor(pageStylesTitleBarColor);
                                int alpha = Color.alpha(originalColor);
                                int red = Color.red(originalColor);
                                int green = Color.green(originalColor);
                                int blue = Color.blue(originalColor);
                                // Worked example: #3366CC has red 51, green 102 and blue 204.
                                // These become 41 (from 40.8), 82 (from 81.6) and 163 (from
                                // 163.2). A channel is at most 255, so a scaled value is at most
                                // 204 and the Math.min caps never change it.
                                int area80Percent = Math.round(red * 0.8F);
                                int area80Percent1 = Math.round(green * 0.8F);
                                int area80Percent2 = Math.round(blue * 0.8F);
                                // The helper receives the scaled blue value first, then 255, the
                                // alpha, the capped red and green values, and the window. That
                                // argument order belongs to the helper.
                                StatusBarColorizer.applyStatusBarColor(area80Percent2, 255, alpha, Math.min(area80Percent, 255), Math.min(area80Percent1, 255), window);
                                // The selected-tab indicator takes the same color as the title
                                // bar.
                                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(pageStylesTitleBarColor));
                            }

                        // Uses the same eight-name mapping as the body font, but into a local
                        // path. An unknown name gives Typeface.DEFAULT on the header.
                        if (!headerFontStyle.equalsIgnoreCase("")) {
                                String headerFontPath = null;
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

                                header_textView.setTypeface(headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath));
                            }

                        if (!headerTextColor.equalsIgnoreCase("")) {
                                header_textView.setTextColor(Color.parseColor(headerTextColor));
                                // MULTIPLY multiplies the arrow's pixels by this color channel by
                                // channel. White pixels take the header color, and black pixels
                                // stay black.
                                backbtnImageView.setColorFilter(Color.parseColor(headerTextColor),
                                        android.graphics.PorterDuff.Mode.MULTIPLY);

                            }
                    } else {
                        // ShowTitle is set but is not "true": the header is hidden and the bar
                        // blends into the page background with zero elevation.
                        header_textView.setVisibility(View.GONE);
                        if (!backgroundColor.equalsIgnoreCase("")) {
                                test.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                                test.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                int originalColor = Color.parseColor(backgroundColor);
                                int alpha = Color.alpha(originalColor);
                                int red = Color.red(originalColor);
                                int green = Color.green(originalColor);
                                int blue = Color.blue(originalColor);
                                int area80Percent = Math.round(red * 0.8F);
                                int area80Percent1 = Math.round(green * 0.8F);
                                int area80Percent2 = Math.round(blue * 0.8F);
                                // Here the status-bar color is built directly rather than through
                                // the helper. For example, #FFFFFF becomes argb(255, 204, 204,
                                // 204), which is #CCCCCC.
                                int darken = Color.argb(alpha, Math.min(area80Percent, 255), Math.min(area80Percent1, 255), Math.min(area80Percent2, 255));
                                window.setStatusBarColor(darken);
                            }

                        // With the title hidden, the indicator and the back arrow are always
                        // black.
                        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
                        backbtnImageView.setColorFilter(Color.parseColor("#000000"),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                    }

            }
        else
                {
                // No ShowTitle value is stored, so this branch repeats the hidden-title styling.
                header_textView.setVisibility(View.GONE);
                if (!backgroundColor.equalsIgnoreCase("")) {
                        test.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                        test.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int originalColor = Color.parseColor(backgroundColor);
                        int alpha = Color.alpha(originalColor);
                        int red = Color.red(originalColor);
                        int green = Color.green(originalColor);
                        int blue = Color.blue(originalColor);
                        int area80Percent = Math.round(red * 0.8F);
                        int area80Percent1 = Math.round(green * 0.8F);
                        int area80Percent2 = Math.round(blue * 0.8F);
                        int darken = Color.argb(alpha, Math.min(area80Percent, 255), Math.min(area80Percent1, 255), Math.min(area80Percent2, 255));
                        window.setStatusBarColor(darken);
                    }

                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
                backbtnImageView.setColorFilter(Color.parseColor("#000000"),
                        android.graphics.PorterDuff.Mode.MULTIPLY);
            }


    // Selected and unselected tab text are both black; the indicator alone marks the current tab.
    tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#000000"));

    SharedPreferences menuColor = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
    // A nonzero Length turns on the section-bar override. This block runs after the page-style
    // branches, so its colors replace any bar, status bar and indicator colors set above.
    int position = menuColor.getInt("Length", 0);
        if (position != 0) {
                String SectionBar = menuColor.getString("SectionBarColor" , "");
                String sectionbartextcolor = menuColor.getString("SectionBarTextColor" ,"");
                if (!sectionbartextcolor.equalsIgnoreCase(""))
                {

                    // The value returned by the helper, which is also given the header TextView,
                    // becomes the back arrow's tint.
                    backbtnImageView.setColorFilter(TextColorUtils.applyTextColor(sectionbartextcolor, header_textView, sectionbartextcolor),
                            android.graphics.PorterDuff.Mode.MULTIPLY);
                }
                if (!SectionBar.equalsIgnoreCase("")) {
                        // The section-bar color also fills the AppBarLayout behind the tabs.
                        test.setBackground(AppUtils.buildSolidBackground(SectionBar));
                        test.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int originalColor = Color.parseColor(SectionBar);
                        int alpha = Color.alpha(originalColor);
                        int red = Color.red(originalColor);
                        int green = Color.green(originalColor);
                        int blue = Color.blue(originalColor);
                        int area80Percent = Math.round(red * 0.8F);
                        int area80Percent1 = Math.round(green * 0.8F);
                        int area80Percent2 = Math.round(blue * 0.8F);
                        StatusBarColorizer.applyStatusBarColor(area80Percent2, 255, alpha, Math.min(area80Percent, 255), Math.min(area80Percent1, 255), window);
                        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(SectionBar));
                        appBarLayout.setBackgroundColor(Color.parseColor(SectionBar));//backgroundcolor
                    }
            }

        // fontStyle has not changed since the first mapping, so this produces the same fontPath
        // and typeface.
        if (!fontStyle.equalsIgnoreCase("")) {
                if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    }  else if (fontStyle.equalsIgnoreCase("Courier New")) {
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

                typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            }

        // Maps the button font name with the same table into the buttonFontPath field.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
                if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    }  else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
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

                Typeface   buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
            }

    // The back arrow goes straight to CustomApp_Home when Internet_Service.isFirstRun is true.
    // Otherwise it opens the LoadingDialog, styled with the page's button settings.
    backbtnImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

                if ( Internet_Service.isFirstRun)
                {
                    Intent intent = new Intent(MenuListsActivity.this,CustomApp_Home.class);
                    startActivity(intent);
                }
                else
                    {

                        // LoadingDialog.button and LoadingDialog.dialog are static fields read
                        // right after show. The listeners attach to whatever those fields hold at
                        // that moment.
                        LoadingDialog.show(MenuListsActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonHighlightColor);
                        LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                        // The flag is checked again when the button is tapped. If
                                        // it is still false, the tap does nothing and the dialog
                                        // stays open.
                                        if (Internet_Service.isFirstRun)
                                        {
                                                LoadingDialog.dialog.cancel();
                                                Intent intent = new Intent(MenuListsActivity.this,
                                                        CustomApp_Home.class);
                                                startActivity(intent);
                                            }

                                    }
                            });

                        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                                {
                                        // Returning true consumes every key event. Back dismisses
                                        // the dialog, and every other key is swallowed with no
                                        // effect.
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                LoadingDialog.dialog.dismiss();
                                            }
                                        return true;
                                    }
                            });

                    }

            }
    });

    viewPager = (ViewPager) findViewById(R.id.viewpager);

    // Starts a fresh shared list so that a second visit to this screen does not add duplicate
    // tabs.
    menuCategories = new ArrayList<HashMap<String, String>>();
    VariationDbHelper menudataBaseHelper = new  VariationDbHelper(MenuListsActivity.this);
    ArrayList<MenuCategory> MenuCategories  = (ArrayList) menudataBaseHelper.getMenuCategories();
        // Nothing cached yet: fetch the categories from the server
        if (MenuCategories.size() == 0) {


                try {
                        // The request body carries AppId and LocationId. If locationId is null,
                        // org.json's put leaves the LocationId key out.
                        JSONObject jobj = new JSONObject();
                        jobj.put("AppId", appId);
                        jobj.put("LocationId", locationId);
                        ServiceRequest request = new   ServiceRequest();
                        // Sends the request with callback as its listener. The tabs are built
                        // later, in loadMenuCategories, when the response arrives.
                        request.send(callback,jobj,   "MobileAppservice.svc/json/GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY", "GetNewMenuCategoriesByLocationIdForImageUrls");


                    }
                catch (Exception e) {
                        // A failure here only prints the trace. No tabs are built, and
                        // dismissProgressHud is not called on this path.
                        e.printStackTrace();
                    }



            }
        else {

                // Copies each cached MenuCategory into a string map under the keys that
                // MenuPagerAdapter and ItemsFragment read.
                for (MenuCategory category :MenuCategories)
                {
                        HashMap<String, String> menuDetails = new HashMap<String, String>();
                        menuDetails.put("Id", category.id);
                        menuDetails.put("ThumbnailURL", category.thumbnailUrl);
                        menuDetails.put("Name", category.name);
                        menuDetails.put("TimePeriodId", category.timePeriodId);
                        menuDetails.put("TimeStatus", category.timeStatus);
                        menuDetails.put("ViewOnly", category.viewOnly);
                        menuDetails.put("Description", category.description);
                        menuDetails.put("CatTimings", category.catTimings);
                        menuDetails.put("WorkingTime", category.workingTime);
                        menuDetails.put(appId, category.appId);
                        menuDetails.put("EntityType", category.category);
                        menuCategories.add(menuDetails);




                    }
                // Up to three categories share the bar width in fixed mode, and four or more
                // scroll. For example, 3 categories give MODE_FIXED and 4 give MODE_SCROLLABLE.
                if (menuCategories.size() <= 3) {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }



                // The adapter is attached only after menuCategories is filled, because getCount
                // and getPageTitle read the list directly. setupWithViewPager then creates one tab
                // per page.
                MenuPagerAdapter adapter = new MenuPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                SharedPreferences prefs1 = getSharedPreferences("SaveCategoryId", MODE_PRIVATE);
                // The "" default means the block below runs even when no category was saved. In
                // that case header stays 0 and the first tab opens, unless some category Id is
                // also "".
                String secondviewimage_header = prefs1.getString("CategoryId", "");

                // Select the tab of the saved category
                if (secondviewimage_header != null) {
                        int   header = 0;
                        // The comparison ignores case, and the last match wins. With a saved "12"
                        // and Ids "5", "12", "9", header becomes 1, and a later duplicate "12"
                        // would move it further.
                        for (int value = 0; value < menuCategories.size(); value++) {
                                if (secondviewimage_header.equalsIgnoreCase(menuCategories.get(value).get("Id")))
                                {
                                    header = value;
                                }

                            }
                        // Passing false jumps to the tab without the swipe animation.
                        viewPager.setCurrentItem(header, false);


                    }

            if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        }  else if (fontStyle.equalsIgnoreCase("Courier New")) {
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

                    typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                }
            // The dimension in pixels is divided by the density, and setTextSize takes the result
            // as sp. For example, 32 px at density 2.0 gives 16, and 31 px gives 15 because the
            // cast truncates.
            float pixel = getResources().getDimension(R.dimen.text_size);
            int scaledPixel = (int) (pixel / getResources().getDisplayMetrics().density);

                // Each tab gets a new single-line black TextView that carries the tab's existing
                // title and the body typeface. This view replaces the default label.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {

                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                                TextView textView = new TextView(MenuListsActivity.this);
                                textView.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                textView.setText(tab.getText());
                                textView.setTypeface(typeface);
                                textView.setTextColor(Color.BLACK);
                                textView.setSingleLine(true);
                                textView.setTextSize(scaledPixel);
                                tab.setCustomView(textView);
                            }
                    }
                // The cached path dismisses the progress HUD once its tabs are built.
                AppController.dismissProgressHud();
            }
        }

    /**
     * This listener is created when the activity is constructed and passed to ServiceRequest.
     * loadMenuCategories updates views, so onResponse needs to run on the main thread. Any
     * exception during loading is printed, and the screen stays without tabs.
     */
    public ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponse(final JSONObject object, String requestId) {

                try {

                        loadMenuCategories(object);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

            }

        @Override
        public void onError() {
                // On a failed request the progress HUD is dismissed.
                AppController.dismissProgressHud();

            }
    };

    /**
     * Parses restuarantMenuList from the response. With rows, it stores each row in
     * MenuCategoriesDB, reads all categories back through VariationDbHelper, and builds the tabs
     * exactly as onCreate's cached path does. With an empty array, it shows a dialog that closes
     * the activity.
     */
    public void loadMenuCategories(JSONObject pRes) {
    try {
        // Replaces the shared list before filling it, for the same reason as in onCreate.
        menuCategories = new ArrayList<HashMap<String, String>>();

        // getJSONArray throws JSONException when the key is missing or is not an array. The outer
        // catch then prints the trace, and the HUD is not dismissed.
        JSONArray restuarantMenuList = pRes.getJSONArray("restuarantMenuList");

        // An empty array goes to the no-menu dialog in the else branch.
        if (restuarantMenuList.length() != 0) {
                for (int i = 0; i < restuarantMenuList.length(); i++) {
                        JSONObject e = restuarantMenuList.getJSONObject(i);
                        String menuId = "";
                        String thumbnailUrl = "";
                        String name = "";
                        String timePeriodId = "";
                        String timeStatus = "";
                        String description = "";
                        String catTimings = "";
                        String workingTime = "";

                        // A missing key, a JSON null, or an empty string each becomes "".
                        // getString also turns non-string values into text, so an Id of 42 is
                        // stored as "42".
                        if (!e.isNull("Id") && !TextUtils.isEmpty(e.getString("Id"))) {
                                menuId = e.getString("Id");
                            } else {
                                menuId = "";
                            }
                        if (!e.isNull("ThumbnailURL") && !TextUtils.isEmpty(e.getString("ThumbnailURL"))) {
                                thumbnailUrl = e.getString("ThumbnailURL");
                            } else {
                                thumbnailUrl = "";
                            }
                        if (!e.isNull("Name") && !TextUtils.isEmpty(e.getString("Name"))) {
                                name = e.getString("Name");
                            } else {
                                name = "";
                            }
                        if (!e.isNull("TimePeriodId") && !TextUtils.isEmpty(e.getString("TimePeriodId"))) {
                                timePeriodId = e.getString("TimePeriodId");
                            } else {
                                timePeriodId = "";
                            }
                        if (!e.isNull("TimeStatus") && !TextUtils.isEmpty(e.getString("TimeStatus"))) {
                                timeStatus = e.getString("TimeStatus");
                            } else {
                                timeStatus = "";
                            }


                        if (!e.isNull("Description") && !TextUtils.isEmpty(e.getString("Description"))) {
                                description = e.getString("Description");
                            } else {
                                description = "";
                            }
                        if (!e.isNull("CatTimings") && !TextUtils.isEmpty(e.getString("CatTimings"))) {
                                catTimings = e.getString("CatTimings");
                            } else {
                                catTimings = "";
                            }
                        if (!e.isNull("WorkingTime") && !TextUtils.isEmpty(e.getString("WorkingTime"))) {
                                workingTime = e.getString("WorkingTime");
                            } else {
                                workingTime = "";
                            }



                        // Each row opens its own helper and writable database, inserts one record
                        // and closes it again.
                        VariationDbHelper menuDb = new VariationDbHelper(
                                MenuListsActivity.this);
                        SQLiteDatabase Menu = menuDb.getWritableDatabase();
                        ContentValues settings1 = new ContentValues();
                        settings1.put("Id", menuId);
                        settings1.put("ThumbnailURL", thumbnailUrl);
                        settings1.put("Name", name);
                        settings1.put("TimePeriodId", timePeriodId);
                        settings1.put("TimeStatus", timeStatus);
                        // ViewOnly is always stored empty, and Category always holds the literal
                        // "Category", which the tab maps later expose as EntityType.
                        settings1.put("ViewOnly","");
                        settings1.put("Description", description);
                        settings1.put("CatTimings", catTimings);
                        settings1.put("WorkingTime", workingTime);
                        settings1.put("AppId", appId);
                        settings1.put("Category", "Category");
                        Menu.insert("MenuCategoriesDB", null, settings1);
                        Menu.close();








                    }
                // The tabs are built from what getMenuCategories returns after the inserts, not
                // from the parsed JSON. The database is therefore the single source for both
                // paths.
                VariationDbHelper menudataBaseHelper = new  VariationDbHelper(MenuListsActivity.this);
                  ArrayList<MenuCategory> MenuCategories  = (ArrayList) menudataBaseHelper.getMenuCategories();

                for (MenuCategory category :MenuCategories)
                {
                        HashMap<String, String> menuDetails = new HashMap<String, String>();
                        menuDetails.put("Id", category.id);
                        menuDetails.put("ThumbnailURL", category.thumbnailUrl);
                        menuDetails.put("Name", category.name);
                        menuDetails.put("TimePeriodId", category.timePeriodId);
                        menuDetails.put("TimeStatus", category.timeStatus);
                        menuDetails.put("ViewOnly", category.viewOnly);
                        menuDetails.put("Description", category.description);
                        menuDetails.put("CatTimings", category.catTimings);
                        menuDetails.put("WorkingTime", category.workingTime);
                        menuDetails.put(appId, category.appId);
                        menuDetails.put("EntityType", category.category);
                        menuCategories.add(menuDetails);



                    }

                // From here on, the steps repeat onCreate's cached path: tab mode, adapter,
                // saved-tab selection, custom labels and HUD dismissal.
                if (menuCategories.size() <= 3) {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }

                MenuPagerAdapter adapter = new MenuPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);

                SharedPreferences prefs = MenuListsActivity.this.getSharedPreferences(
                        "SaveCategoryId", Context.MODE_PRIVATE);
                String secondviewimage_header = prefs.getString("CategoryId", "");
                // Select the tab of the saved category
                if (secondviewimage_header != null) {
                        int header= 0;
                        for (int value = 0; value < menuCategories.size(); value++) {
                                if (secondviewimage_header.equalsIgnoreCase(menuCategories.get(
                                        value).get("Id")))
                                {
                                    header = value;
                                }

                            }
                        viewPager.setCurrentItem(header, false);


                    }

                // fontStyle is the value read in onCreate, so this recomputes the same typeface
                // for the labels.
                if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                                fontPath = "fonts/arial.ttf";
                            }  else if (fontStyle.equalsIgnoreCase("Courier New")) {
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

                        typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    }
                float pixel = getResources().getDimension(R.dimen.text_size);
                int scaledPixel = (int) (pixel / getResources().getDisplayMetrics().density);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                                TextView textView = new TextView(
                                        MenuListsActivity.this);
                                textView.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                textView.setText(tab.getText());
                                textView.setTypeface(typeface);
                                textView.setTextColor(Color.BLACK);
                                textView.setSingleLine(true);
                                textView.setTextSize(scaledPixel);
                                tab.setCustomView(textView);
                            }
                    }
                // The HUD is dismissed only after the tabs are fully built.
                AppController.dismissProgressHud();


            }
        else {
                // The HUD is dismissed before the dialog opens, so it cannot cover the message.
                AppController.dismissProgressHud();
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        MenuListsActivity.this);
                // The message is the app name resource followed by a fixed sentence.
                builder.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                					int which) {
                                        // OK finishes the activity and returns to the previous
                                        // screen.
                                        finish();
                                    }
                            });
                // Because the dialog cannot be cancelled, Back and outside taps leave it open, and
                // OK is the only way out.
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
                // These lookups come after show, because that is when the dialog's views are
                // created.
                TextView t = (TextView) alert.findViewById(android.R.id.message);
                Button btnNeg = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btnPos = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                // Converts the pixel dimensions to the numbers passed to setTextSize, the same way
                // as for the tab labels.
                float pixel2 = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                int scaledPixel2 = (int) (pixel2 / getResources().getDisplayMetrics().density);
                btnNeg.setTextSize((float) scaledPixel2);
                btnPos.setTextSize((float) scaledPixel2);
                float pixel3 = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                int scaledPixel3 = (int) (pixel3 / getResources().getDisplayMetrics().density);
                t.setTextSize((float) scaledPixel3);

                // The dialog text and buttons use the body font, found with a local path through
                // the same eight-name table.
                if (!fontStyle.equalsIgnoreCase("")) {
                        String dialogFontPath = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                                dialogFontPath = "fonts/arial.ttf";
                            }  else if (fontStyle.equalsIgnoreCase("Courier New")) {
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

                        Typeface tf = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFontPath);
                        btnNeg.setTypeface(tf);
                        btnPos.setTypeface(tf);
                        t.setTypeface(tf);
                    }
            }

    } catch (JSONException e) {
        e.printStackTrace();
    }


}


  @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);

    }
     @Override
  public void onBackPressed() {
         // Starts CustomApp_Home without calling finish or super, so this activity stays in the
         // back stack beneath it.
         Intent intent = new Intent(MenuListsActivity.this, CustomApp_Home.class);
       startActivity(intent);
      }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to super and always reported as handled. Every other key returns false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                super.onKeyDown(keyCode, event);
                return true;
            }
        return false;
    }

    /**
     * Inner class that reads the outer static menuCategories on every call, so its page count and
     * titles follow whatever list is current.
     */
    public class MenuPagerAdapter extends FragmentPagerAdapter {


        public MenuPagerAdapter(FragmentManager fm) {
            super(fm);
            new ArrayList<>();
            new ArrayList<>();
        }

        @Override
        public int getCount() {
            // This must match the number of maps at the time the adapter is attached, because
            // setupWithViewPager makes one tab per page.
            return menuCategories.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the category's Name, which is "" when the server sent none.
            return menuCategories.get(position).get("Name");

        }

        @Override
        public Fragment getItem(int position) {

            // smallerImageUrl holds the Name and someTitle holds the Id; they go into the bundle
            // under the keys someTitle and someId.
            String smallerImageUrl = menuCategories.get(position).get("Name");
            String someTitle = menuCategories.get(position).get("Id");
            HashMap object = menuCategories.get(position);

           ItemsFragment fragment = new ItemsFragment();
            Bundle args = new Bundle();
            args.putInt("someInt", position);
            args.putString("someTitle", smallerImageUrl);
            args.putString("someId", someTitle);
            // A HashMap is Serializable, so the whole category map can travel in the fragment's
            // arguments.
            args.putSerializable("Categorylist", (HashMap<String, String>)object);
            fragment.setArguments(args);
            return fragment;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
