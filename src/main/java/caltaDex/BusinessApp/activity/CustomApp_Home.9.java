/*
 * Styles a home screen's toolbar navigation icon and menu item titles from stored theme settings,
 * and shows a saved notification count in a text view. The theme strings (themeStyle, tabColor,
 * headerTextColor, buttonTextColor) and fontfile/appTypeface are static, so every instance of this
 * activity shares them. These fields, appId, fontname, mToolbar and tv_source must all be set
 * before the styling and count methods run, because none of them is null-checked here. On start,
 * one app id writes a refresh flag to preferences; on stop, the payment client's listener is
 * removed.
 */
package caltaDex.BusinessApp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import client.PaymentClient;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import app.cart.FontTypefaceSpan;

public class CustomApp_Home extends BaseActivity {
    public static Typeface appTypeface;
    public PaymentClient configClient;
    /**
     * Matched against incoming request codes in onActivityResult to decide whether a failed result
     * gets logged.
     */
    public int requestCode = 117;
    public String appId;

    public static String themeStyle;
    public static String tabColor;
    public static String headerTextColor;
    public static String buttonTextColor;
    public static String cachedSettingValue;
    public static String appName2;

    public String menuLabel;
    public Toolbar mToolbar;
    public String fontname;
    public String fallbackcolor;
    public static String fontfile;
    public TextView tv_source;
    public String address;

    // Tints the toolbar's navigation icon from the stored theme colours; falls back to red
    public final void barAndStatusBarTheamChanger(boolean themeChanged) {
        SharedPreferences prefsone = PreferenceManager.getDefaultSharedPreferences(CustomApp_Home.this);
        int searchcount = prefsone.getInt("SEARCHCOUNT", 0);
        String locname = prefsone.getString("LOCATIONNAME", "");
        SharedPreferences titlesettings;
        titlesettings = getSharedPreferences(
                "Homesettings", 0);
        String showTitles = titlesettings.getString("ShowTitle", "");
        if(!showTitles.equalsIgnoreCase("")) {
            if (showTitles.equalsIgnoreCase("true")) {
                // An unparseable colour string makes Color.parseColor throw
                // IllegalArgumentException. This applies to every parseColor call below.
                if(!headerTextColor.equalsIgnoreCase("")) {
                    mToolbar.getNavigationIcon().setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                } else {
                    mToolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
            } else {
                // Same branching as the empty-ShowTitle case below. For example, with ShowTitle
                // "false", LOCATIONNAME equal to appId, themeStyle "RestaurantinfowithmenuHours"
                // and an empty buttonTextColor, the icon is tinted white.
                if (appId.equalsIgnoreCase(locname) ||
                        themeChanged) {

                    if (themeStyle.equalsIgnoreCase("RestaurantinfowithmenuHours")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            mToolbar.getNavigationIcon().setColorFilter(Color.parseColor(buttonTextColor), PorterDuff.Mode.MULTIPLY);
                        } else {
                            mToolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        if (!tabColor.equalsIgnoreCase("")) {
                            mToolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                        } else {
                            mToolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                        }
                    }
                } else {
                    if (!tabColor.equalsIgnoreCase("")) {
                        mToolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                    } else {
                        mToolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        } else {
            // Reached when ShowTitle was never stored. The theme-specific colour is used only if
            // the saved location name matches appId (ignoring case) or the caller reports a theme
            // change; otherwise tabColor is used, or red if it is empty.
            if (appId.equalsIgnoreCase(locname) ||
                    themeChanged) {
                if (themeStyle.equalsIgnoreCase("RestaurantinfowithmenuHours")) {
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        mToolbar.getNavigationIcon().setColorFilter(Color.parseColor(buttonTextColor), PorterDuff.Mode.MULTIPLY);
                    } else {
                        mToolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    if (!tabColor.equalsIgnoreCase("")) {
                        mToolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                    } else {
                        mToolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                if (!tabColor.equalsIgnoreCase("")) {
                    mToolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                } else {
                    mToolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
            }
        }
    }

    /**
     * Maps the configured font name to a bundled asset and applies it to the menu item's title. An
     * empty fontname leaves the title as it is.
     */
    public final void applyMenuItemFont(MenuItem menuItem) {
        //get title and create spannablestring from it
        SpannableString spannableString = new SpannableString(menuItem.getTitle().toString());
        if (!fontname.equalsIgnoreCase("")) {
            if (fontname.equalsIgnoreCase("Arial")) {
                fontfile = "fonts/arial.ttf";
            } else if (fontname.equalsIgnoreCase("Courier New")) {
                fontfile = "fonts/courier new.ttf";
            } else if (fontname.equalsIgnoreCase("Georgia")) {
                fontfile = "fonts/georgia regular.ttf";
            } else if (fontname.equalsIgnoreCase("Times New Roman")) {
                fontfile = "fonts/times new roman regular.ttf";
            } else if (fontname.equalsIgnoreCase("Trebuchet MS")) {
                fontfile = "fonts/Trebuchet MS.ttf";
            } else if (fontname.equalsIgnoreCase("Verdana")) {
                fontfile = "fonts/verdana regular.ttf";
            } else if (fontname.equalsIgnoreCase("Cambria")) {
                fontfile = "fonts/cambria.ttf";
            } else if (fontname.equalsIgnoreCase("Franklin Gothic Book")) {
                fontfile = "fonts/franklin gothic book.ttf";
            } else {
                // An unrecognised name returns early, leaving the title plain and fontfile holding
                // whatever an earlier call set.
                return;
            }
            // For example, "Verdana" resolves to fonts/verdana regular.ttf. The typeface is stored
            // in the shared static field before the span is built.
            appTypeface = Typeface.createFromAsset(getAssets(), fontfile);

            // The span covers the whole title, and INCLUSIVE_INCLUSIVE extends it to text later
            // inserted at either end.
            spannableString.setSpan(new FontTypefaceSpan("", appTypeface), 0, spannableString.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            menuItem.setTitle(spannableString);
        }
    }

    public void notificationCountUpdate() {

        SharedPreferences prefs;
        int count = 0;
        prefs = getSharedPreferences("NotificationOrdersCount", 0);
        // Defaults to 0 when nothing has been stored, so the view then reads "0".
        count = prefs.getInt("NotificationsCount", 0);
        tv_source.setText(String.valueOf(count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 117 that are not RESULT_OK get logged. Every result is
        // still passed on to the superclass.
        if (requestCode == this.requestCode && resultCode != RESULT_OK) {
            System.out.println("Update flow failed! Result code: " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // All menu item handling is left to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        String result = getResources().getString(R.string.app_id);
        String food_truck_app_id = getResources().getString(R.string.app_id_food_truck);
        // Compares this build's app id resource with the food truck id, ignoring case. Only on a
        // match is the refresh flag written.
        if (result.equalsIgnoreCase(food_truck_app_id)) {
            SharedPreferences prefs;
            prefs = getSharedPreferences("RefreshNotificationSetting", 0);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("RefreshNotifications", "YES");
            // apply() saves the change to disk asynchronously, so the flag may not be on disk yet
            // when onStart returns.
            ed.apply();
        }
    }

    @Override
    public void onStop() {
        // The listener is unregistered only when a client has been assigned, and before the
        // superclass stop runs.
        PaymentClient configClient = this.configClient;
        if (configClient != null) {
            configClient.unregisterListener(updateListener);
        }
        super.onStop();
    }


}
