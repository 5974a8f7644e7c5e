/*
 * Builds and shows the screen that belongs to the menu entry the host activity has selected, and
 * swaps it into the activity's content frame. run() first resets the toolbar icons, the frame
 * layout and the action button. It then takes one of three paths: a checkout result when the
 * shared order state is "OrderSuccess", a location home built from the theme style when the
 * selected entry matches the stored location name, or a fixed screen for each named menu entry.
 * Each path also chooses the background and writes a SLIDEMENU marker to preferences. The chosen
 * fragment then replaces whatever is in R.id.frame, tagged with the activity's appId.
 */
package app.alert;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import app.drawable.ShapeDrawableFactory;
import app.home.HomeFragment;
import app.home.Template16Fragment;
import app.home.SignInFragment;
import app.home.HomeFragment2;
import app.home.TemplateFragment;
import app.home.HomeFragment3;
import app.home.HomeFragment4;
import app.home.HomeFragment5;
import app.home.LocationMenuFragment;
import app.home.HomeFragment6;
import app.home.HomeFragment7;
import app.home.HomeFragment8;
import app.home.HomeFragment9;
import app.home.HomeFragment10;
import app.home.HomeFragment11;
import app.home.HomeFragment12;
import app.home.RestaurantHomeFragment;
import app.home.HomeFragment13;
import app.home.HomeFragment14;
import app.home.LocationSearchFragment;
import app.home.LoyaltyFragment;
import app.home.SupportFragment;
import app.home.AboutFragment;
import app.home.UserAccountFragment;
import app.home.OrdersFragment;
import app.home.AppointmentsFragment;
import app.home.CateringInfoFragment;
import app.home.CheckoutFragment;
import app.home.LoyaltyFragment2;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * Runnable with no state of its own: every input is read from the activity it holds, from that
 * activity's static fields or from SharedPreferences at the moment run() executes. The same
 * instance can be run again, and each run rebuilds the screen from the current values.
 */
public class CardEditListener implements Runnable {
    /**
     * Activity whose views, fragment manager and fields drive every decision in run(); run() also
     * writes back to its appId and to static order state, so it is not read-only.
     */
    public final CustomApp_Home home;

    /**
     * Stores the activity and does no other work; nothing is read until run() is called.
     */
    public CardEditListener(CustomApp_Home home) {
        this.home = home;
    }

    /**
     * Because it changes views and commits a fragment transaction, run() has to execute on the
     * main thread. Every branch below assigns a fragment, so the replace at the end never receives
     * null.
     */
    @Override
    public void run() {

        // fragment is set by whichever branch is taken; the arguments bundle stays null on paths
        // that pass no arguments, and the null checks after each theme chain rely on that.
        Fragment fragment = null;
        Bundle b = null;
        // Built only on the non-checkout path; the later theme and fallback branches reuse the
        // same drawable, so it must be created before either of them.
        GradientDrawable colorDrawable;
        // Both toolbar icons and the activity's right icon are hidden on every run; any screen
        // that needs them has to show them again itself.
        ImageView leftIcon = (ImageView) home.toolbar.findViewById(R.id.lefticon);
        ImageView rightIcon = (ImageView) home.toolbar.findViewById(R.id.righticon);
        leftIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        home.iconImageRight.setVisibility(View.GONE);
        // Hidden on every run, so the new fragment starts without this overlay whichever path is
        // taken.
        home.frameLayout.setVisibility(View.GONE);
        SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(home);
        preferences1.getInt("SEARCHCOUNT", 0);
        // Name of the stored location; when the selected menu entry equals it, ignoring case, the
        // entry is treated as that location's home.
        String area = preferences1.getString("LOCATIONNAME", "");
        // The action button shows only when both tests hold: the selected entry is the stored
        // location, and the app_id resource equals the food-truck app id resource, ignoring case.
        // Any other entry, or any other build, hides it.
        if (home.appId.equalsIgnoreCase(area) && home.getResources().getString(R.string.app_id).equalsIgnoreCase(home.getResources().getString(R.string.app_id_food_truck))) {
            home.actionButton.setVisibility(View.VISIBLE);
            CustomApp_Home.tabColor.equalsIgnoreCase("");
        } else
            home.actionButton.setVisibility(View.GONE);
        // SLIDEMENU records which kind of screen was opened last: "Home" for a location home,
        // "Home1" for another entry's template, "Not Home" for every other screen, including the
        // location search fallback.
        SharedPreferences sp = home.getSharedPreferences("SlideMenu", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // The match is whole-string, ignoring case. For example, with orderState "OrderSuccess"
        // the checkout branch runs and leaves it at "OrderSuccess1"; this branch also sets
        // "OrderSuccess1", and since that never equals "OrderSuccess", the next run takes this
        // path unless other code sets the state back.
        if (!CustomApp_Home.orderState.equalsIgnoreCase("OrderSuccess")) {
            home.updateNavigationIconColor(false);
            // Setting the state here makes sure a later run does not show the checkout screen
            // again.
            CustomApp_Home.orderState = "OrderSuccess1";
            colorDrawable = ShapeDrawableFactory.create(GradientDrawable.RECTANGLE);
            // Empty bgColor falls back to white. Color.parseColor throws IllegalArgumentException
            // for a string it cannot read, so a bad non-empty value stops run() before any
            // fragment is shown.
            colorDrawable.setColor(Color.parseColor(!CustomApp_Home.bgColor.equalsIgnoreCase("") ? CustomApp_Home.bgColor : "#ffffff"));
            // Case-insensitive match between the selected entry and the stored location name
            // chooses the location home over the named menu screens below.
            if (home.appId.equalsIgnoreCase(area)) {
                // Pull-to-refresh is enabled only on the location home; the other screens stop any
                // running refresh but do not disable it.
                CustomApp_Home.swipeRefreshLayout.setEnabled(true);
                // commit() writes to disk synchronously before the theme chain runs; its boolean
                // result is ignored.
                spe.putString("SLIDEMENU", "Home");
                spe.commit();
                // Background rules: with no mode set, use the image if there is one, else the
                // color; "Image" loads only a non-empty image and otherwise keeps what is already
                // shown; "Color" always loads the color; any other mode value loads nothing here.
                if (CustomApp_Home.bgImageOrColor.equalsIgnoreCase("")) {
                    if (CustomApp_Home.bgImage.equalsIgnoreCase(""))
                        Glide.with(home).load(colorDrawable).into(CustomApp_Home.backgroundImage);
                    else
                        Glide.with(home).load(CustomApp_Home.bgImage).into(CustomApp_Home.backgroundImage);
                } else if (CustomApp_Home.bgImageOrColor.equalsIgnoreCase("Image")) {
                    if (!CustomApp_Home.bgImage.equalsIgnoreCase(""))
                        Glide.with(home).load(CustomApp_Home.bgImage).into(CustomApp_Home.backgroundImage);
                } else if (CustomApp_Home.bgImageOrColor.equalsIgnoreCase("Color")) {
                    Glide.with(home).load(colorDrawable).into(CustomApp_Home.backgroundImage);
                }
                // Theme style chooses the home screen. Every test in this chain ignores case, and
                // the first match wins, so a style listed twice takes only its first branch.
                if (CustomApp_Home.themeStyle.equalsIgnoreCase("IconView") || CustomApp_Home.themeStyle.equalsIgnoreCase("IconViewwithLogo")) {
                    fragment = new HomeFragment6();
                    b = new Bundle();
                    b.putString("CURRENT", "CURRENT");
                    b.putString("CURRENT_ID", "");
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("ListView")) {
                    fragment = new HomeFragment12();
                    b = new Bundle();
                    b.putString("CURRENT", "CURRENT");
                    b.putString("CURRENT_ID", "");
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Scroll X") || CustomApp_Home.themeStyle.equalsIgnoreCase("Scroll XLower")) {
                    fragment = new HomeFragment();
                    b = new Bundle();
                    b.putString("CURRENT", "CURRENT");
                    b.putString("CURRENT_ID", "");
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Swagruha") || CustomApp_Home.themeStyle.equalsIgnoreCase("Manorama")) {
                    // The only location-home template whose CURRENT_ID is the activity's appName
                    // instead of an empty string.
                    fragment = new LocationMenuFragment();
                    b = new Bundle();
                    b.putString("CURRENT", "CURRENT");
                    b.putString("CURRENT_ID", home.appName);
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("TileviewwithLogoandbigbutton")) {
                    // Gets the same CURRENT and CURRENT_ID pairs that the earlier branches put
                    // into a new Bundle by hand.
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment4();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("TileViewwithLogo")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment8();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("TileviewwithLogoandOrderNowbutton") || CustomApp_Home.themeStyle.equalsIgnoreCase("TileviewwithLogoandOrderNowbuttonBottom")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment5();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Template17")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment3();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("ListViewWithoutIcon") || CustomApp_Home.themeStyle.equalsIgnoreCase("ListViewWithoutLogo")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment10();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("TwoTilesView")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment13();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("ThreeTilesWithAddress")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment11();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("ThreetilesView")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment14();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("RestaurantwithOrderSettings")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment2();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("RestaurantwithCategories")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new TemplateFragment();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Restaurantinfowithmenuslide")) {
                    // Overrides the background chosen above: a second Glide load into the same
                    // view replaces the first, and the fallback here is #eaeaea instead of white.
                    colorDrawable = ShapeDrawableFactory.create(GradientDrawable.RECTANGLE);
                    colorDrawable.setColor(Color.parseColor(!CustomApp_Home.bgColor.equalsIgnoreCase("") ? CustomApp_Home.bgColor : "#eaeaea"));
                    Glide.with(home).load(colorDrawable).into(CustomApp_Home.backgroundImage);

                    b = new Bundle();
                    b.putString("CURRENT", "CURRENT");
                    b.putString("CURRENT_ID", "");
                    fragment = new HomeFragment7();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Restaurantinfo")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new RestaurantHomeFragment();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Restaurantinfowithmenu")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new Template16Fragment();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Restaurantinfowithcatering")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new CateringInfoFragment();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("RestaurantinfowithmenuHours")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment9();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("FoodTruck")) {
                    b = BundleUtils.createBundle("CURRENT", "CURRENT", "CURRENT_ID", "");
                    fragment = new HomeFragment6();
                } else {
                    // An unknown style still shows a screen: location search with no arguments,
                    // and the "Home" marker written earlier is overwritten with "Not Home".
                    spe.putString("SLIDEMENU", "Not Home");
                    spe.commit();
                    fragment = new LocationSearchFragment();
                }
                // Only the template screens receive arguments
                if (b != null)
                    fragment.setArguments(b);
            } else if (home.appId.equalsIgnoreCase("Search Locations")) {
                // Stops a refresh that may still be running from the previous screen; the refresh
                // control is left enabled.
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                spe.putString("SLIDEMENU", "Not Home");
                spe.commit();
                // Menu screens share the activity's background drawable instead of the theme image
                // or color.
                Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                fragment = new LocationSearchFragment();

            } else if (home.appId.equalsIgnoreCase("My Account")) {
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                spe.putString("SLIDEMENU", "Not Home");
                spe.commit();
                // A null userId means no signed-in user; any non-null value, empty included, is
                // treated as signed in and opens the account screen directly.
                if (CustomApp_Home.userId != null) {
                    Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                    fragment = new UserAccountFragment();
                } else {
                    // The sign-in screen gets the entry it stands in for under "Table" and the
                    // host name under "Main"; with "My Account" as the entry, that is Table="My
                    // Account".
                    b = new Bundle();
                    b.putString("Table", "My Account");
                    b.putString("Main", "CustomApp_Home");
                    fragment = new SignInFragment();
                    fragment.setArguments(b);
                    Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                }
            } else if (home.appId.equalsIgnoreCase("My Orders")) {
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                spe.putString("SLIDEMENU", "Not Home");
                spe.commit();
                // Same sign-in check as My Account; only the target screen and the "Table" value
                // change.
                if (CustomApp_Home.userId != null) {
                    Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                    fragment = new OrdersFragment();
                } else {
                    b = new Bundle();
                    b.putString("Table", "My Orders");
                    b.putString("Main", "CustomApp_Home");
                    fragment = new SignInFragment();
                    fragment.setArguments(b);
                    Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                }
            } else if (home.appId.equalsIgnoreCase("My Reservations")) {
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                spe.putString("SLIDEMENU", "Not Home");
                spe.commit();
                // Same sign-in check again, for reservations.
                if (CustomApp_Home.userId != null) {
                    Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                    fragment = new AppointmentsFragment();
                } else {
                    b = new Bundle();
                    b.putString("Table", "My Reservations");
                    b.putString("Main", "CustomApp_Home");
                    fragment = new SignInFragment();
                    fragment.setArguments(b);
                    Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                }
            } else if (home.appId.equalsIgnoreCase("App Info")) {
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                spe.putString("SLIDEMENU", "Not Home");
                spe.commit();
                Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                fragment = new AboutFragment();
            } else if (home.appId.equalsIgnoreCase("My Loyalty") || home.appId.equalsIgnoreCase("My Loyalty")) {
                spe.putString("SLIDEMENU", "Not Home");
                spe.commit();
                if (CustomApp_Home.userId != null) {
                    // Flags are read as text, and a missing key reads as "NO".
                    SharedPreferences preferences = home.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                    String points = preferences.getString("POINTS", "NO");
                    String munchies = preferences.getString("MUNCHIES", "NO");
                    // Points wins when both are on. POINTS="YES" with MUNCHIES="YES" gives
                    // LoyaltyFragment; POINTS missing with MUNCHIES="yes" gives LoyaltyFragment2;
                    // any value other than YES, such as "maybe", counts as off and falls back to
                    // location search.
                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {
                        fragment = new LocationSearchFragment();
                    } else if (points.equalsIgnoreCase("YES")) {
                        fragment = new LoyaltyFragment();
                    } else if (munchies.equalsIgnoreCase("YES")) {
                        fragment = new LoyaltyFragment2();
                    } else {
                        fragment = new LocationSearchFragment();
                    }
                } else {
                    // Signed-out users go to sign-in with Table="Munchies" whatever the loyalty
                    // flags say; the flags are read only when a user is signed in.
                    b = new Bundle();
                    b.putString("Table", "Munchies");
                    b.putString("Main", "CustomApp_Home");
                    fragment = new SignInFragment();
                    fragment.setArguments(b);
                }
                // Runs after both the signed-in and signed-out branches, so the background is set
                // on every loyalty path.
                Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
            } else if (home.appId.equalsIgnoreCase("App Support")) {
                spe.putString("SLIDEMENU", "Not Home");
                spe.commit();
                Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                fragment = new SupportFragment();
            } else {
                // Any other menu entry opens the home template for that entry
                spe.putString("SLIDEMENU", "Home1");
                spe.commit();
                // Same background rules as the location home, using the white-default color
                // drawable built above.
                if (CustomApp_Home.bgImageOrColor.equalsIgnoreCase("")) {
                    if (CustomApp_Home.bgImage.equalsIgnoreCase(""))
                        Glide.with(home).load(colorDrawable).into(CustomApp_Home.backgroundImage);
                    else
                        Glide.with(home).load(CustomApp_Home.bgImage).into(CustomApp_Home.backgroundImage);
                } else if (CustomApp_Home.bgImageOrColor.equalsIgnoreCase("Image")) {
                    if (!CustomApp_Home.bgImage.equalsIgnoreCase(""))
                        Glide.with(home).load(CustomApp_Home.bgImage).into(CustomApp_Home.backgroundImage);
                } else if (CustomApp_Home.bgImageOrColor.equalsIgnoreCase("Color")) {
                    Glide.with(home).load(colorDrawable).into(CustomApp_Home.backgroundImage);
                }
                // Unlike the location-home chain, the arguments here carry the selected entry:
                // CURRENT is appId and CURRENT_ID is appName.
                if (CustomApp_Home.themeStyle.equalsIgnoreCase("IconView") || CustomApp_Home.themeStyle.equalsIgnoreCase("IconViewwithLogo")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment6();
                } else if (CustomApp_Home.themeStyle.equals("ListView")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment12();
                } else if (CustomApp_Home.themeStyle.equals("Scroll X") || CustomApp_Home.themeStyle.equals("Scroll XLower")) {
                    fragment = new HomeFragment();
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Swagruha") || CustomApp_Home.themeStyle.equalsIgnoreCase("Manorama")) {
                    // These two styles open location search with no arguments and the shared
                    // background, overwriting the background loaded above.
                    fragment = new LocationSearchFragment();
                    Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                } else if (CustomApp_Home.themeStyle.equals("TileviewwithLogoandbigbutton")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment4();
                } else if (CustomApp_Home.themeStyle.equals("TileViewwithLogo")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment8();
                } else if (CustomApp_Home.themeStyle.equals("TileviewwithLogoandOrderNowbutton") || CustomApp_Home.themeStyle.equals("TileviewwithLogoandOrderNowbuttonBottom")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment5();
                } else if (CustomApp_Home.themeStyle.equals("Template17")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment3();
                } else if (CustomApp_Home.themeStyle.equals("ListViewWithoutIcon") || CustomApp_Home.themeStyle.equals("ListViewWithoutLogo")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment10();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("TwoTilesView")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment13();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("ThreeTilesWithAddress")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment11();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("ThreetilesView")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment14();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("RestaurantwithOrderSettings")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment2();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("RestaurantwithCategories")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new TemplateFragment();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Restaurantinfowithmenuslide")) {
                    // As in the location-home chain, this style replaces the background with a
                    // #eaeaea-default color drawable.
                    colorDrawable = ShapeDrawableFactory.create(GradientDrawable.RECTANGLE);
                    colorDrawable.setColor(Color.parseColor(!CustomApp_Home.bgColor.equalsIgnoreCase("") ? CustomApp_Home.bgColor : "#eaeaea"));
                    Glide.with(home).load(colorDrawable).into(CustomApp_Home.backgroundImage);
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment7();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Restaurantinfo")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new RestaurantHomeFragment();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Restaurantinfowithmenu")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new Template16Fragment();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("Restaurantinfowithcatering")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new CateringInfoFragment();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("RestaurantinfowithmenuHours")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment9();
                } else if (CustomApp_Home.themeStyle.equalsIgnoreCase("FoodTruck")) {
                    b = new Bundle();
                    b.putString("CURRENT", home.appId);
                    b.putString("CURRENT_ID", home.appName);
                    fragment = new HomeFragment6();
                } else {
                    // Unknown styles fall back to location search; the fragment gets no arguments
                    // because the bundle is still null.
                    fragment = new LocationSearchFragment();
                    Glide.with(home).load(home.backgroundDrawable).into(CustomApp_Home.backgroundImage);
                }
                // Only the template screens receive arguments
                if (b != null)
                    fragment.setArguments(b);
            }
        } else {
            // Returning from a placed order: show the checkout result
            spe.putString("SLIDEMENU", "Not Home");
            // Checkout runs only when the order state matched "OrderSuccess" on entry.
            spe.commit();
            Bundle bundle;
            // Set before the bundle is filled, so the "OrderSuccess" argument below carries
            // "OrderSuccess1".
            CustomApp_Home.orderState = "OrderSuccess1";
            // Changing appId also changes the transaction tag below, so the checkout fragment is
            // tagged "OrderSuccess1" and the next run no longer sees the previous menu entry.
            home.appId = "OrderSuccess1";
            fragment = new CheckoutFragment();
            bundle = new Bundle();
            // CheckoutFragment reads these values by key, so the keys must stay as they are and
            // stay paired with the fields they carry now.
            bundle.putSerializable("Name", CustomApp_Home.cityNames);
            bundle.putSerializable("ItemTaxes", CustomApp_Home.areaNames);
            bundle.putSerializable("itemCustomTax", home.cityList);
            bundle.putSerializable("itemCustomTaxLabel", home.areaList);
            bundle.putSerializable("ItemUnitQty", home.categoryList);
            bundle.putSerializable("PriceType", home.itemList);
            bundle.putSerializable("UnitName", home.tagList);
            bundle.putSerializable("Price", CustomApp_Home.categoryNames);
            bundle.putSerializable("Quantity", CustomApp_Home.itemNames);
            bundle.putSerializable("Id", CustomApp_Home.ids);
            // Order and user details come from the activity's static fields at the time of this
            // run; whatever they hold then is what the checkout screen receives.
            bundle.putString("UserId", CustomApp_Home.userId);
            bundle.putString("KEY_DUMMY", home.dummyKey);
            bundle.putString("FirstName", CustomApp_Home.firstName);
            bundle.putString("LastName", CustomApp_Home.lastName);
            bundle.putString("UserEmail", CustomApp_Home.userEmail);
            bundle.putString("AddressId", CustomApp_Home.addressId);
            bundle.putString("EMPLOYEEUSERID", CustomApp_Home.employeeUserId);
            bundle.putString("EMPLOYEEMAILID", CustomApp_Home.bannerImage);
            bundle.putString("EMPLOYEENAME", CustomApp_Home.employeeName);
            bundle.putString("EMPLOYEEADDRID", CustomApp_Home.employeeAddressId);
            bundle.putString("RoleName", CustomApp_Home.roleName);
            bundle.putString("State", CustomApp_Home.stateName);
            bundle.putString("City", CustomApp_Home.city);
            bundle.putString("Line1", CustomApp_Home.addressLine1);
            bundle.putString("Line2", CustomApp_Home.addressLine2);
            bundle.putString("Zip", CustomApp_Home.zip);
            bundle.putString("SpecialInstructions", CustomApp_Home.specialInstructions);
            bundle.putString("PhoneNo", CustomApp_Home.phoneNo);
            bundle.putString("REORDER", CustomApp_Home.reorder);
            bundle.putString("TimePeriodId", CustomApp_Home.timePeriodId);
            bundle.putString("AddressId1", CustomApp_Home.addressId1);
            bundle.putString("AppName", CustomApp_Home.appName2);
            bundle.putString("Guestlogin", CustomApp_Home.guestLogin);
            bundle.putString("GuestName", CustomApp_Home.guestName);
            bundle.putString("GuestEmail", CustomApp_Home.guestEmail);
            bundle.putString("GuestPhone", CustomApp_Home.guestPhone);
            bundle.putString("OrderType", CustomApp_Home.orderType);
            bundle.putString("Deliverydate", CustomApp_Home.deliveryDate);
            bundle.putString("DeliveryTime", CustomApp_Home.deliveryTime);
            bundle.putString("CompanyName", CustomApp_Home.companyName2);
            bundle.putString("Guestlogin", CustomApp_Home.guestLogin);

            // A Bundle keeps one value per key, so where a key was already put above (for example
            // EMPLOYEEUSERID, State, City), the put here is the one the fragment reads.
            bundle.putString("USERPHONENO", CustomApp_Home.userPhoneNo);
            bundle.putString("EMPLOYEEUSERID", CustomApp_Home.employeeUserId);
            bundle.putString("EMPLOYEEMAILID", CustomApp_Home.bannerImage);
            bundle.putString("EMPLOYEENAME", CustomApp_Home.employeeName);
            bundle.putString("EMPLOYEEADDRID", CustomApp_Home.employeeAddressId);
            bundle.putString("EMPLOYEEPHONENO", CustomApp_Home.employeePhoneNo);

            bundle.putString("AppId", CustomApp_Home.appId2);
            bundle.putString("LocationId", CustomApp_Home.locationId);
            bundle.putString("State", CustomApp_Home.stateName);
            bundle.putString("City", CustomApp_Home.city);
            bundle.putString("Line1", CustomApp_Home.addressLine1);
            bundle.putString("Line2", CustomApp_Home.addressLine2);
            bundle.putString("Zip", CustomApp_Home.zip);
            bundle.putString("PhoneNo", CustomApp_Home.phoneNo);
            bundle.putString("TimePeriodId", CustomApp_Home.timePeriodId);
            bundle.putString("AddressId1", CustomApp_Home.addressId1);
            bundle.putString("AppName", CustomApp_Home.appName2);
            bundle.putString("PaymentMode", CustomApp_Home.paymentMode);
            bundle.putString("PayuMoneyStatus", CustomApp_Home.payuMoneyStatus);
            // Always "OrderSuccess1" at this point, because the order state was reset above before
            // the bundle was built.
            bundle.putString("OrderSuccess", CustomApp_Home.orderState);
            bundle.putString("GenerateId", CustomApp_Home.generateId);
            bundle.putString("NewOrderId", CustomApp_Home.newOrderId);
            bundle.putString("TIPAMOUNT", CustomApp_Home.tipAmount);
            bundle.putString("AdvancedLabel", CustomApp_Home.advancedLabel);

            // Set before the transaction below commits, so the bundle is attached before the
            // fragment is attached.
            fragment.setArguments(bundle);
        }
        // Every path above meets here with a non-null fragment.
        FragmentManager manager = home.getSupportFragmentManager();
        FragmentTransaction tran = manager.beginTransaction();
        // Fade applies when the fragment enters and leaves; the zeros mean no animation when the
        // back stack is popped.
        tran.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
        // replace removes every fragment in R.id.frame and adds this one under the appId tag,
        // which is "OrderSuccess1" after checkout. commit() only schedules the change on the main
        // thread and throws IllegalStateException if the activity has already saved its state.
        tran.replace(R.id.frame, fragment, home.appId);
        // commit() is called once the animations and the operation are set. Changing the transaction
        // after this call is not shown here.
        tran.commit();
    }
}
