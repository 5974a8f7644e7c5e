/*
 * Sets up the navigation drawer of a home screen activity and restyles its header, status bar and
 * background when a drawer item is chosen. setupDrawer builds an ActionBarDrawerToggle that shows
 * a custom menu icon and opens the drawer, then installs a selection listener. When
 * Internet_Service.m is true, the listener may reload style strings from the "Homesettings"
 * preferences into shared static fields and apply them to the views. It then maps the item title
 * to appId, posts a HomeMenuRefresher to the handler, closes the drawer and invalidates the
 * options menu. When the flag is false it shows a LoadingDialog whose button tests the flag again
 * and, if it is now true, repeats the same work. Most style values are static fields, so every
 * instance and other classes read the latest values written here.
 */
package caltaDex.BusinessApp.activity;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import app.alert.HomeMenuRefresher;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.StatusBarColorizer;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

/**
 * Activity whose fields hold view references and style strings; setupDrawer and the listeners it
 * installs both read and overwrite them.
 */
public class CustomApp_Home extends AppCompatActivity {

    /**
     * Asset path that the selection listener picks from headerFontStyle. It is null when the name
     * matches none of the eight known fonts, which means the header keeps the title view's current
     * typeface. Because it is static, the last chosen path stays visible after the listener
     * returns.
     */
    public static String fontAssetPath;
    /**
     * backgroundImage gets a plain white drawable, and a top padding of actionBarSize when the
     * title bar shows. backgroundImageView1 is measured once per restyle to derive columnCountB.
     */
    public static ImageView backgroundImage, backgroundImageView1;


    /**
     * Button style strings are reloaded from "Homesettings" on each restyle. Together with
     * fontStyle and tabColor, they are passed to LoadingDialog.show when Internet_Service.m is
     * false. A key missing from the preferences yields "".
     */
    public static String buttonHighlightColor;
    public static String buttonOpacity;
    public static String buttonShadowColor;
    public static String tabColor;
    public static String buttonTextColor;
    public ImageView cartImage;
    public static String buttonFontStyle;
    /**
     * Set in a one-shot pre-draw callback to the measured height of backgroundImageView1 plus
     * actionBarSize, e.g. 600 + 56 = 656 pixels. It keeps its old value until the first frame
     * drawn after a restyle.
     */
    public static int columnCountB;
    /**
     * Read but not assigned in setupDrawer. It must hold the bar height before a restyle: with the
     * default 0, the title-bar branch adds no top padding and columnCountB equals the bare image
     * height.
     */
    public static int actionBarSize;
    public static String cachedL2Value;
    public static String cachedL1Value;
    public static String fontStyle;
    public static String employeeUserId;

    public static String bannerImage;

    /**
     * Gates two separate blocks. The restyle in the selection listener runs only when this equals
     * "OrderSuccess1" ignoring case, which the initial value does. The icon tint at the end of
     * setupDrawer runs only when it equals "OrderSuccess", which the initial value does not.
     */
    public static String orderState = "OrderSuccess1";
    public static String companyId;
    public static String bgImage;
    public static String bgColor;
    public static String appId2;
    public static String appName2;
    public static boolean isAppVersionReady;
    /**
     * When a drawer item's title matches none of the fixed entries, its item id indexes this array
     * and appIds together. Both arrays need an element at every such id, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] locationUrls;
    public static String checkTables;
    /**
     * Entry copied into appId by item id; the index rule is the one described for locationUrls.
     */
    public String[] appIds;
    public static String titleBold;
    public String fontName;
    public static String themeStyle;
    public String bodyFontWeight;
    public static String title;
    public static String foreColor;
    public static String appUpdateManager;

    public static String headerTextColor;
    public String buttonBold;
    public String showTitle;
    /**
     * Background holder that gets bgColor, or white when bgColor is empty, but only when BgImage
     * is empty; otherwise a restyle leaves it unchanged.
     */
    public FrameLayout gradientContainer;
    /**
     * Rebuilt on each restyle as a white rectangle and handed to Glide for backgroundImage.
     */
    public GradientDrawable backgroundDrawable;
    /**
     * One-shot switch for the restyle. A selection restyles only while this is true, and the
     * listener sets it back to false before doing any restyle work, so later selections skip that
     * work until something sets it to true again.
     */
    public boolean isLocationEnabled = false;
    public static String headerFontStyle;
    public String titleBarColor;
    /**
     * Toggle created at the start of setupDrawer; it is registered as the drawer listener and
     * synced only at the end of that method.
     */
    public ActionBarDrawerToggle appUpdateManagerToggle;
    /**
     * Static, so the nested listeners and other classes reach the same drawer. Every use here
     * dereferences it without a null check, so it must be set before setupDrawer runs.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Set on every successful selection to one of three values: the saved location name, a fixed
     * entry's title, or appIds[itemId].
     */
    public String appId;
    /**
     * Changed only in the item-id branch, where it takes locationUrls[itemId]. Fixed entries leave
     * the previous value in place.
     */
    public String appName;
    /**
     * The title view and the cart count text share the header typeface and colour. The cart text
     * turns red whenever the title is hidden.
     */
    public TextView titleView;
    public TextView cartCountText;
    public Toolbar toolbar;
    public static NavigationView navigationView;
    public AppBarLayout appBarLayout;

    public FrameLayout frameLayout;

    /**
     * Receives a HomeMenuRefresher after each successful selection, so it must be created before
     * the first drawer item is chosen.
     */
    public Handler handler;
    public static CustomApp_Home instance;


    /**
     * Needs drawerLayout, toolbar, navigationView, appBarLayout and handler to be set first. When
     * orderState equals "OrderSuccess", showTitle and tabColor must also be non-null, and the
     * toolbar must already have a navigation icon, because the final block dereferences all three.
     */
    public final void setupDrawer() {
        (appUpdateManagerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

        }).setDrawerIndicatorEnabled(false);
        // With the drawer indicator disabled, the toggle no longer opens the drawer on a
        // navigation click by itself, so this listener takes over and opens the start drawer.
        appUpdateManagerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        // Custom menu icon shown in place of the default indicator. The tint block near the end of
        // setupDrawer colours this same icon through toolbar.getNavigationIcon().
        appUpdateManagerToggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu);
        // Each selection either does its work now or hands it to the dialog button. Both paths
        // apply the same restyle and title rules.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // When Internet_Service.m is true the work runs at once. When it is false the work
                // is deferred to the dialog button, which tests the same flag again on each click.
                if (Internet_Service.m) {

                    // The restyle runs only when orderState matches "OrderSuccess1"
                    // case-insensitively and isLocationEnabled is set. Otherwise the selection
                    // skips straight to the title mapping below.
                    if (orderState.equalsIgnoreCase("OrderSuccess1")) {
                        if (isLocationEnabled) {
                            // Cleared before any restyle step, so the restyle happens once per
                            // arming even if a later step throws, for example on an unparsable
                            // colour.
                            isLocationEnabled = false;
                            // Padding is reset to zero here; only the showTitle "true" branch
                            // below sets a top padding again.
                            backgroundImage.setPadding(0, 0, 0, 0);
                            // A black status bar is applied first. The branches below may replace
                            // it with a colour derived from the title bar or header text, and when
                            // neither applies it stays black.
                            Window window = getWindow();
                            // clear FLAG_TRANSLUCENT_STATUS flag:
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            // finally change the color
                            window.setStatusBarColor(0xFF000000);

                            // Private "Homesettings" file. An absent key yields "", and every
                            // check below treats "" as meaning that setting is not configured.
                            SharedPreferences preferences = CustomApp_Home.this.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                            headerFontStyle = preferences.getString("HeaderFontStyle", "");
                            buttonFontStyle = preferences.getString("ButtonFontStyle", "");
                            fontStyle = preferences.getString("FontStyle", "");
                            tabColor = preferences.getString("TabColor", "");
                            buttonTextColor = preferences.getString("ButtonTextColor", "");
                            bgImage = preferences.getString("BgImage", "");
                            headerTextColor = preferences.getString("HeaderTextColor", "");
                            foreColor = preferences.getString("ForeColor", "");
                            bgColor = preferences.getString("bgColor", "");
                            checkTables = preferences.getString("CheckTables", "");
                            preferences.getString("IconsEnable", "");
                            boolean appVersionReady = isAppVersionReady;
                            appId2 = preferences.getString("AppId", "");
                            companyId = preferences.getString("CompanyId", "");
                            buttonShadowColor = preferences.getString("ButtonShadowColor", "");
                            buttonOpacity = preferences.getString("ButtonOpacity", "");
                            buttonHighlightColor = preferences.getString("ButtonHighlightColor", "");
                            appName2 = preferences.getString("AppName", "");
                            titleBold = preferences.getString("TitleBold", "");
                            buttonBold = preferences.getString("ButtonBold", "");
                            showTitle = preferences.getString("ShowTitle", "");
                            headerTextColor = preferences.getString("HeaderTextColor", "");
                            headerFontStyle = preferences.getString("HeaderFontStyle", "");
                            titleBarColor = preferences.getString("TitleBarColor", "");
                            themeStyle = preferences.getString("ThemeStyle", "");
                            title = preferences.getString("Title", "");
                            bodyFontWeight = preferences.getString("BodyFontWeight", "");

                            // Plain white rectangle, recreated on every restyle rather than
                            // reused.
                            backgroundDrawable = new GradientDrawable();
                            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                            backgroundDrawable.setColor(Color.parseColor("#ffffff")); // Set background color
                            // Glide displays the white rectangle in backgroundImage, covering any
                            // image it showed before the restyle.
                            Glide.with(CustomApp_Home.this).load(backgroundDrawable).into(backgroundImage);
                            // The container colour changes only when BgImage is empty.
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, so a malformed bgColor aborts the rest of the restyle.
                            if (bgImage.equalsIgnoreCase("")) {
                                if (!bgColor.equalsIgnoreCase("")) {
                                    gradientContainer.setBackgroundColor(Color.parseColor(bgColor));
                                } else {
                                    gradientContainer.setBackgroundColor(Color.WHITE);
                                }
                            }

                            // The measured height is only valid after layout, so a pre-draw
                            // listener reads it just before the next frame is drawn.
                            ViewTreeObserver observer = backgroundImageView1.getViewTreeObserver();
                            observer.addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // The listener removes itself first so it runs once;
                                            // each restyle registers a fresh one, and they never
                                            // pile up.
                                            backgroundImageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                                            int imageHeightValue = backgroundImageView1.getMeasuredHeight();
                                            boolean appVersionReady = isAppVersionReady;
                                            // Worked example: a measured height of 600 and an
                                            // actionBarSize of 56 give columnCountB = 656.
                                            columnCountB = imageHeightValue + actionBarSize;
                                            // Returning true lets the pending frame draw; false
                                            // would cancel that frame.
                                            return true;
                                        }
                                    });

                            // Three outcomes: "true" (any case) shows the title bar, any other
                            // non-empty value hides it, and "" hides it the same way in the final
                            // else branch.
                            if (!showTitle.equalsIgnoreCase("")) {
                                if (showTitle.equalsIgnoreCase("true")) {
                                    // Shifts the background down by the bar height so the visible
                                    // title bar does not cover its top edge.
                                    backgroundImage.setPadding(0, actionBarSize, 0, 0);
                                    titleView.setVisibility(View.VISIBLE);

                                    if (!titleBarColor.equalsIgnoreCase("")) {
                                        // getSupportActionBar() returns null when no support
                                        // action bar is installed, so the activity must install
                                        // one before a restyle reaches this line.
                                        getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground(titleBarColor));

                                        // Use a state list animator to set the AppBar elevation
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            // The LOLLIPOP guard is needed because
                                            // StateListAnimator and View.setStateListAnimator
                                            // require API 21. On older versions the bar keeps its
                                            // existing elevation.
                                            StateListAnimator
                                                    animator =
                                                    new StateListAnimator(); // use animator to animate elevation change
                                            // An empty state set matches every view state, so the
                                            // elevation from R.dimen.hearder_elevation applies at
                                            // all times rather than only in particular states.
                                            animator.addState(new int[0],
                                                    // use empty state (default)
                                                    ObjectAnimator.ofFloat(appBarLayout, "elevation",
                                                            getResources().getDimension(R.dimen.hearder_elevation)));
                                            appBarLayout.setStateListAnimator(animator);
                                        }

                                        window = getWindow();
                                        // clear FLAG_TRANSLUCENT_STATUS flag:
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                        // finally change the color
                                        int titleBarColorInt = Color.parseColor(titleBarColor);
                                        // Each channel is scaled to 80% and rounded to give a
                                        // darker status bar, e.g. "#336699" gives red 41, green
                                        // 82, blue 122 and alpha 255.
                                        int alpha = Color.alpha(titleBarColorInt);
                                        int red = Math.round(Color.red(titleBarColorInt) * 0.8f);
                                        int green = Math.round(Color.green(titleBarColorInt) * 0.8f);
                                        int blue = Math.round(Color.blue(titleBarColorInt) * 0.8f);
                                        red = Math.min(red, 255);
                                        green = Math.min(green, 255);
                                        // Arguments are passed in the order blue, 255, alpha, red,
                                        // green, then the window. The derived channels all fall
                                        // between 0 and 255.
                                        StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                    }
                                    // An empty HeaderFontStyle leaves both typefaces untouched.
                                    // Names match case-insensitively, so "arial" and "ARIAL" both
                                    // map to fonts/arial.ttf.
                                    if (!headerFontStyle.equalsIgnoreCase("")) {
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
                                        } else {
                                            // Unknown names clear the path, which selects the
                                            // title view's current typeface below.
                                            fontAssetPath = null;
                                        }

                                        // Typeface.createFromAsset throws a RuntimeException when
                                        // the file is missing, so each mapped path must exist
                                        // exactly, with spaces and letter case, in the app's
                                        // assets folder.
                                        Typeface font3 = fontAssetPath != null ? Typeface.createFromAsset(getAssets(), fontAssetPath) : titleView.getTypeface();
                                        // Only "true" in any case gives bold; "" or any other
                                        // value sets the chosen typeface in its normal style.
                                        if (!titleBold.equalsIgnoreCase("")) {
                                            if (titleBold.equalsIgnoreCase("true")) {
                                                titleView.setTypeface(font3, Typeface.BOLD);
                                                cartCountText.setTypeface(font3, Typeface.BOLD);
                                            } else {
                                                titleView.setTypeface(font3);
                                                cartCountText.setTypeface(font3);
                                            }
                                        } else {
                                            titleView.setTypeface(font3);
                                            cartCountText.setTypeface(font3);
                                        }
                                    }
                                    // Header colour goes to the title, the cart count and the cart
                                    // icon. The one-argument ImageView.setColorFilter uses
                                    // SRC_ATOP, so the icon's opaque pixels take this colour.
                                    if (!headerTextColor.equalsIgnoreCase("")) {
                                        titleView.setTextColor(Color.parseColor(headerTextColor));
                                        cartCountText.setTextColor(Color.parseColor(headerTextColor));
                                        cartImage.setColorFilter(Color.parseColor(headerTextColor));
                                    }
                                } else {
                                    // INVISIBLE rather than GONE keeps the title's layout space
                                    // while hiding it. "#00000000" is fully transparent, so the
                                    // bar shows whatever lies beneath.
                                    titleView.setVisibility(View.INVISIBLE);
                                    getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));

                                    // Use a state list animator to set the AppBar elevation
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        // An elevation of 0.1f keeps the transparent bar almost
                                        // flat. The bar and toolbar colours are cleared inside
                                        // this guard, so on older versions they keep their own
                                        // colours.
                                        StateListAnimator
                                                an =
                                                new StateListAnimator(); // use animator to animate elevation change
                                        // use empty state (default)
                                        an.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                                        appBarLayout.setStateListAnimator(an);
                                        appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                                        toolbar.setBackgroundColor(Color.TRANSPARENT);
                                    }

                                    // With no background image, the status bar derives from
                                    // headerTextColor. With an image it derives from white, which
                                    // scales to 204 per channel, a light grey.
                                    if (!headerTextColor.equalsIgnoreCase("")) {
                                        window = getWindow();
                                        // clear FLAG_TRANSLUCENT_STATUS flag:
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                        // finally change the color
                                        int headerTextColorInt;
                                        if (bgImage.equalsIgnoreCase("")) {
                                            headerTextColorInt = Color.parseColor(headerTextColor);
                                        } else {
                                            headerTextColorInt = Color.parseColor("#ffffff");
                                        }
                                        int alpha = Color.alpha(headerTextColorInt);
                                        int red = Math.round(Color.red(headerTextColorInt) * 0.8f);
                                        int green = Math.round(Color.green(headerTextColorInt) * 0.8f);
                                        int blue = Math.round(Color.blue(headerTextColorInt) * 0.8f);
                                        red = Math.min(red, 255);
                                        green = Math.min(green, 255);
                                        StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                    }

                                    // The cart count and icon are forced red whenever the title is
                                    // hidden, regardless of headerTextColor.
                                    cartCountText.setTextColor(Color.RED);
                                    cartImage.setColorFilter(Color.RED);
                                }
                            } else {
                                // An empty ShowTitle gets the same hidden, transparent-bar styling
                                // as a non-"true" value; keep the two branches in step when
                                // changing either.
                                titleView.setVisibility(View.INVISIBLE);
                                getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));

                                // Use a state list animator to set the AppBar elevation
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    StateListAnimator an = new StateListAnimator(); // use animator to animate elevation change
                                    // use empty state (default)
                                    an.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                                    appBarLayout.setStateListAnimator(an);
                                    appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                                }

                                // Same rule as the hidden-title branch: headerTextColor when
                                // BgImage is empty, white otherwise, each channel scaled to 80%.
                                if (!headerTextColor.equalsIgnoreCase("")) {
                                    window = getWindow();
                                    // clear FLAG_TRANSLUCENT_STATUS flag:
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    // finally change the color
                                    int headerTextColorInt;
                                    if (bgImage.equalsIgnoreCase("")) {
                                        headerTextColorInt = Color.parseColor(headerTextColor);
                                    } else {
                                        headerTextColorInt = Color.parseColor("#ffffff");
                                    }
                                    int alpha = Color.alpha(headerTextColorInt);
                                    int red = Math.round(Color.red(headerTextColorInt) * 0.8f);
                                    int green = Math.round(Color.green(headerTextColorInt) * 0.8f);
                                    int blue = Math.round(Color.blue(headerTextColorInt) * 0.8f);
                                    red = Math.min(red, 255);
                                    green = Math.min(green, 255);
                                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                }

                                cartCountText.setTextColor(Color.RED);
                                cartImage.setColorFilter(Color.RED);
                            }
                        }
                    }

                    // The title mapping runs on every successful selection, whether or not the
                    // restyle ran.
                    SharedPreferences prefsone = PreferenceManager.getDefaultSharedPreferences(CustomApp_Home.this);
                    prefsone.getInt("SEARCHCOUNT", 0);

                    // LOCATIONNAME comes from the default preferences, not "Homesettings". It is
                    // checked first, so an item whose title equals the saved location name takes
                    // that name as appId.
                    String locationName = prefsone.getString("LOCATIONNAME", "");
                    // Comparisons ignore case, e.g. a title of "my orders" sets appId to "My
                    // Orders".
                    if (menuItem.getTitle().toString().equalsIgnoreCase(locationName)) {
                        appId = locationName;
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("Search Locations")) {
                        appId = "Search Locations";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Orders"))
                    {
                        appId = "My Orders";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Reservations")) {
                        appId = "My Reservations";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Account")) {
                        appId = "My Account";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("App Info")) {
                        appId = "App Info";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("App Support")) {
                        appId = "App Support";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Loyalty")) {
                        appId = "My Loyalty";
                    }
                    else {
                        // Any other title falls through to the item id. For example, id 2 takes
                        // appIds[2] and locationUrls[2]; a negative or too-large id throws.
                        appId = appIds[menuItem.getItemId()];
                        appName = locationUrls[menuItem.getItemId()];
                    }
                    // The refresher is queued on the handler, so it runs after the assignments
                    // above rather than inside this callback.
                    handler.post(new HomeMenuRefresher(CustomApp_Home.this));
                    // Passing false closes the drawer at once, without the slide animation.
                    drawerLayout.closeDrawer(Gravity.START, false);
                    // Asks the activity to rebuild its options menu, so onPrepareOptionsMenu runs
                    // again with the new appId.
                    CustomApp_Home.this.invalidateOptionsMenu();
                } else {

                    // No connection: show the dialog and retry the selection from its button
                    LoadingDialog.show(CustomApp_Home.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // Uses the static LoadingDialog.button and LoadingDialog.dialog, so
                    // LoadingDialog.show must have set both before these lines run.
                    LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the flag is still false, the click does nothing and the dialog
                            // stays open for another try.
                            if (Internet_Service.m) {

                                // The dialog is cancelled before the deferred work starts, so it
                                // does not cover the restyle.
                                LoadingDialog.dialog.cancel();
                                // Repeats the direct path's restyle with the same gates.
                                // isLocationEnabled is shared, so whichever path runs first
                                // consumes the one-shot restyle.
                                if (orderState.equalsIgnoreCase("OrderSuccess1")) {
                                    if (isLocationEnabled) {
                                        isLocationEnabled = false;
                                        backgroundImage.setPadding(0, 0, 0, 0);
                                        Window window = getWindow();
                                        // clear FLAG_TRANSLUCENT_STATUS flag:
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                        // finally change the color
                                        window.setStatusBarColor(0xFF000000);

                                        // Reloaded at click time, so values written to
                                        // "Homesettings" while the dialog was open are picked up.
                                        SharedPreferences preferences = CustomApp_Home.this.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                                        headerFontStyle = preferences.getString("HeaderFontStyle", "");
                                        buttonFontStyle = preferences.getString("ButtonFontStyle", "");
                                        fontStyle = preferences.getString("FontStyle", "");
                                        tabColor = preferences.getString("TabColor", "");
                                        buttonTextColor = preferences.getString("ButtonTextColor", "");
                                        bgImage = preferences.getString("BgImage", "");
                                        headerTextColor = preferences.getString("HeaderTextColor", "");
                                        foreColor = preferences.getString("ForeColor", "");
                                        bgColor = preferences.getString("bgColor", "");
                                        checkTables = preferences.getString("CheckTables", "");
                                        preferences.getString("IconsEnable", "");
                                        boolean appVersionReady = isAppVersionReady;
                                        appId2 = preferences.getString("AppId", "");
                                        companyId = preferences.getString("CompanyId", "");
                                        buttonShadowColor = preferences.getString("ButtonShadowColor", "");
                                        buttonOpacity = preferences.getString("ButtonOpacity", "");
                                        buttonHighlightColor = preferences.getString("ButtonHighlightColor", "");
                                        appName2 = preferences.getString("AppName", "");
                                        titleBold = preferences.getString("TitleBold", "");
                                        buttonBold = preferences.getString("ButtonBold", "");
                                        showTitle = preferences.getString("ShowTitle", "");
                                        headerTextColor = preferences.getString("HeaderTextColor", "");
                                        headerFontStyle = preferences.getString("HeaderFontStyle", "");
                                        titleBarColor = preferences.getString("TitleBarColor", "");
                                        themeStyle = preferences.getString("ThemeStyle", "");
                                        title = preferences.getString("Title", "");
                                        bodyFontWeight = preferences.getString("BodyFontWeight", "");

                                        backgroundDrawable = new GradientDrawable();
                                        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                                        backgroundDrawable.setColor(Color.parseColor("#ffffff")); // Set background color
                                        Glide.with(CustomApp_Home.this).load(backgroundDrawable).into(backgroundImage);
                                        if (bgImage.equalsIgnoreCase("")) {
                                            if (!bgColor.equalsIgnoreCase("")) {
                                                gradientContainer.setBackgroundColor(Color.parseColor(bgColor));
                                            } else {
                                                gradientContainer.setBackgroundColor(Color.WHITE);
                                            }
                                        }

                                        // Each retry that restyles registers its own one-shot
                                        // pre-draw listener, just as the direct path does.
                                        ViewTreeObserver observer = backgroundImageView1.getViewTreeObserver();
                                        observer.addOnPreDrawListener(
                                                new ViewTreeObserver.OnPreDrawListener() {
                                                    @Override
                                                    public boolean onPreDraw() {
                                                        backgroundImageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                                                        int imageHeightValue = backgroundImageView1.getMeasuredHeight();
                                                        boolean appVersionReady = isAppVersionReady;
                                                        columnCountB = imageHeightValue + actionBarSize;
                                                        return true;
                                                    }
                                                });

                                        // Same three-way ShowTitle split as the direct path.
                                        if (!showTitle.equalsIgnoreCase("")) {
                                            if (showTitle.equalsIgnoreCase("true")) {
                                                backgroundImage.setPadding(0, actionBarSize, 0, 0);
                                                titleView.setVisibility(View.VISIBLE);

                                                if (!titleBarColor.equalsIgnoreCase("")) {
                                                    getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground(titleBarColor));

                                                    // Use a state list animator to set the AppBar elevation
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        StateListAnimator
                                                                animator =
                                                                new StateListAnimator(); // use animator to animate elevation change
                                                        animator.addState(new int[0],
                                                                // use empty state (default)
                                                                ObjectAnimator.ofFloat(appBarLayout, "elevation",
                                                                        getResources().getDimension(R.dimen.hearder_elevation)));
                                                        appBarLayout.setStateListAnimator(animator);
                                                    }

                                                    window = getWindow();
                                                    // clear FLAG_TRANSLUCENT_STATUS flag:
                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                    // finally change the color
                                                    int titleBarColorInt = Color.parseColor(titleBarColor);
                                                    int alpha = Color.alpha(titleBarColorInt);
                                                    int red = Math.round(Color.red(titleBarColorInt) * 0.8f);
                                                    int green = Math.round(Color.green(titleBarColorInt) * 0.8f);
                                                    int blue = Math.round(Color.blue(titleBarColorInt) * 0.8f);
                                                    red = Math.min(red, 255);
                                                    green = Math.min(green, 255);
                                                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                                }
                                                if (!headerFontStyle.equalsIgnoreCase("")) {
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
                                                    } else {
                                                        fontAssetPath = null;
                                                    }

                                                    // The same asset rules apply here: a missing font
                                                    // file throws from inside the click handler.
                                                    Typeface font3 = fontAssetPath != null ? Typeface.createFromAsset(getAssets(), fontAssetPath) : titleView.getTypeface();
                                                    if (!titleBold.equalsIgnoreCase("")) {
                                                        if (titleBold.equalsIgnoreCase("true")) {
                                                            titleView.setTypeface(font3, Typeface.BOLD);
                                                            cartCountText.setTypeface(font3, Typeface.BOLD);
                                                        } else {
                                                            titleView.setTypeface(font3);
                                                            cartCountText.setTypeface(font3);
                                                        }
                                                    } else {
                                                        titleView.setTypeface(font3);
                                                        cartCountText.setTypeface(font3);
                                                    }
                                                }
                                                if (!headerTextColor.equalsIgnoreCase("")) {
                                                    titleView.setTextColor(Color.parseColor(headerTextColor));
                                                    cartCountText.setTextColor(Color.parseColor(headerTextColor));
                                                    cartImage.setColorFilter(Color.parseColor(headerTextColor));
                                                }
                                            } else {
                                                // Hidden-title styling here matches the direct path:
                                                // transparent bar, 0.1f elevation and red cart.
                                                titleView.setVisibility(View.INVISIBLE);
                                                getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));

                                                // Use a state list animator to set the AppBar elevation
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    StateListAnimator
                                                            an =
                                                            new StateListAnimator(); // use animator to animate elevation change
                                                    // use empty state (default)
                                                    an.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                                                    appBarLayout.setStateListAnimator(an);
                                                    appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                                                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                                                }

                                                if (!headerTextColor.equalsIgnoreCase("")) {
                                                    window = getWindow();
                                                    // clear FLAG_TRANSLUCENT_STATUS flag:
                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                    // finally change the color
                                                    int headerTextColorInt;
                                                    if (bgImage.equalsIgnoreCase("")) {
                                                        headerTextColorInt = Color.parseColor(headerTextColor);
                                                    } else {
                                                        headerTextColorInt = Color.parseColor("#ffffff");
                                                    }
                                                    int alpha = Color.alpha(headerTextColorInt);
                                                    int red = Math.round(Color.red(headerTextColorInt) * 0.8f);
                                                    int green = Math.round(Color.green(headerTextColorInt) * 0.8f);
                                                    int blue = Math.round(Color.blue(headerTextColorInt) * 0.8f);
                                                    red = Math.min(red, 255);
                                                    green = Math.min(green, 255);
                                                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                                }

                                                cartCountText.setTextColor(Color.RED);
                                                cartImage.setColorFilter(Color.RED);
                                            }
                                        } else {
                                            // Empty ShowTitle on the retry path, handled like the
                                            // direct path's final branch.
                                            titleView.setVisibility(View.INVISIBLE);
                                            getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));

                                            // Use a state list animator to set the AppBar elevation
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                StateListAnimator an = new StateListAnimator(); // use animator to animate elevation change
                                                // use empty state (default)
                                                an.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                                                appBarLayout.setStateListAnimator(an);
                                                appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                                                toolbar.setBackgroundColor(Color.TRANSPARENT);
                                            }

                                            if (!headerTextColor.equalsIgnoreCase("")) {
                                                window = getWindow();
                                                // clear FLAG_TRANSLUCENT_STATUS flag:
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                // finally change the color
                                                int headerTextColorInt;
                                                if (bgImage.equalsIgnoreCase("")) {
                                                    headerTextColorInt = Color.parseColor(headerTextColor);
                                                } else {
                                                    headerTextColorInt = Color.parseColor("#ffffff");
                                                }
                                                int alpha = Color.alpha(headerTextColorInt);
                                                int red = Math.round(Color.red(headerTextColorInt) * 0.8f);
                                                int green = Math.round(Color.green(headerTextColorInt) * 0.8f);
                                                int blue = Math.round(Color.blue(headerTextColorInt) * 0.8f);
                                                red = Math.min(red, 255);
                                                green = Math.min(green, 255);
                                                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                            }

                                            cartCountText.setTextColor(Color.RED);
                                            cartImage.setColorFilter(Color.RED);
                                        }
                                    }
                                }

                                // The retry reads LOCATIONNAME at click time, so it compares
                                // against the name saved at that moment.
                                SharedPreferences prefsone =
                                        PreferenceManager.getDefaultSharedPreferences(CustomApp_Home.this);
                                prefsone.getInt("SEARCHCOUNT", 0);

                                String locationName = prefsone.getString("LOCATIONNAME", "");
                                if (menuItem.getTitle().toString().equalsIgnoreCase(locationName)) {
                                    appId = locationName;
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("Search Locations")) {
                                    appId = "Search Locations";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Orders"))
                                {
                                    appId = "My Orders";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Reservations")) {
                                    appId = "My Reservations";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Account")) {
                                    appId = "My Account";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("App Info")) {
                                    appId = "App Info";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("App Support")) {
                                    appId = "App Support";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Loyalty")) {
                                    appId = "My Loyalty";
                                }
                                else {
                                    // The same index rule applies: the item id must be valid in
                                    // both appIds and locationUrls.
                                    appId = appIds[menuItem.getItemId()];
                                    appName = locationUrls[menuItem.getItemId()];
                                }
                                // Queued only once the retry succeeds; clicks made while the flag
                                // stays false queue nothing.
                                handler.post(new HomeMenuRefresher(CustomApp_Home.this));

                                drawerLayout.closeDrawer(Gravity.START, false);
                                CustomApp_Home.this.invalidateOptionsMenu();

                            }
                        }
                    });

                    // Replaces any key listener the dialog had, so this one decides how every key
                    // press is handled.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Back closes the drawer and dismisses the dialog without running the
                            // selection work; the item choice is dropped.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                drawerLayout.closeDrawer(Gravity.START, false);

                                LoadingDialog.dialog.dismiss();
                            }
                            // Returning true for every key consumes all of them, so no key other
                            // than Back has any effect while the dialog is shown.
                            return true;
                        }
                    });
                }
                // Returning true marks the chosen item as selected in the NavigationView, even
                // when only the dialog was shown.
                return true;
            }
        });



        // Tints the menu icon once at setup, not per selection, so later restyles do not change
        // this tint.
        if (orderState.equalsIgnoreCase("OrderSuccess")) {
            if (!showTitle.equalsIgnoreCase("")) {
                if (showTitle.equalsIgnoreCase("true")) {
                    // MULTIPLY tints the menu icon set through setHomeAsUpIndicator.
                    // headerTextColor must parse as a colour here; "" leaves the icon untinted.
                    if (!headerTextColor.equalsIgnoreCase("")) {
                        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    // A hidden title with no TabColor tints the icon red, matching the red cart; a
                    // white icon under MULTIPLY with red becomes red. A TabColor overrides this.
                    if (tabColor.equalsIgnoreCase("")) {
                        toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    } else {
                        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                // An empty ShowTitle follows the same TabColor rule as a non-"true" value.
                if (tabColor.equalsIgnoreCase("")) {
                    toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                } else {
                    toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                }
            }

        }

        // Registers the toggle for drawer open and close callbacks; setDrawerListener replaces any
        // listener set earlier.
        drawerLayout.setDrawerListener(appUpdateManagerToggle);
        // Called last so the toggle's state matches the drawer with the disabled indicator and
        // custom icon set above.
        appUpdateManagerToggle.syncState();
    }


}
