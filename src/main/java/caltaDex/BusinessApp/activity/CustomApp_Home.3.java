/*
 * Decides from the size of the location list whether the app runs in single- or multiple-location
 * mode, then records location, phone, currency, theme and home-page layout in SharedPreferences
 * and starts the next screen. Everything happens in applyLocationSettings, which reads the static
 * theme and user fields together with the instance lists homeItems and homeItemList. It writes
 * several named preference files and the default preferences, sorts the page entries in homeItems
 * into home-page and navigation-menu lists stored as JSON, and then relaunches CustomApp_Home or
 * opens MultipleLocations. The static fields must hold their values before the call, because they
 * are copied as they stand into preferences and intent extras.
 */
package caltaDex.BusinessApp.activity;

import base.BaseActivity;
import app.home.LocationSearchFragment;
import app.json.JsonConverter;
import app.location.LocationClient;
import app.menu.AppSettings;
import app.menu.SharedPrefsStringSaver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.google.android.material.navigation.NavigationView;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * An activity whose static fields act as shared state: other code reads and writes them directly
 * instead of passing values through intents alone.
 */
public class CustomApp_Home extends BaseActivity {
    public LocationClient locationClient;
    /**
     * Instance-level theme values; pageTitle, pageSubtitle, bottomButtonsColor, companyName and
     * appIcon are copied into the MyTheme1 preferences and into intent extras.
     */
    public String appIcon, pageSubtitle, bottomButtonsColor, companyName, appSettings, pageTitle;
    public static CustomApp_Home instance;
    public static NavigationView navigationView;
    /**
     * Static theme, font, location and user values copied unchanged into preferences and intent
     * extras; locationMode is set to "Single" or "Multiple" from the list size and picks the
     * screen that opens next.
     */
    public static String companyId, appId2, appName2, themeStyle, logo, locationMode, bgImage, bgColor, foreColor, logoVisible, titleVisible, title, fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight, locationId, userId, firstName, lastName, userEmail, buttonTextColor, bannerImage, headerTextColor, addressLine1, tabColor;
    public boolean firstLoad = true;
    /**
     * Page entries for this app; each one needs non-null NavigationMenu, PageOrder, HomePage and
     * HomePagesOrder values, because the sorting loop calls equalsIgnoreCase on all four.
     */
    public ArrayList<HashMap<String, String>> homeItems = new ArrayList<>();
    /**
     * Location entries; only the count and the entry at index 1 are read here, and the whole list
     * is stored as JSON under LIST.
     */
    public static ArrayList<HashMap<String, String>> homeItemList = new ArrayList<>();

    /**
     * Runs the full chain in order: choose the location mode, store location and theme data, build
     * the ordered page lists, start the next activity, then reset firstLoad and hide the progress
     * HUD.
     */
    public void applyLocationSettings() {
        final SharedPreferences prefsNumberOfLocations = getSharedPreferences("NumberOfLocations", MODE_PRIVATE);
        SharedPreferences.Editor editorNumberOfLocations = prefsNumberOfLocations.edit();
        // The location-count file is cleared and committed first, so a mode left over from an
        // earlier run never survives when neither branch below writes a new one.
        editorNumberOfLocations.clear();
        editorNumberOfLocations.commit();
        // With exactly one entry neither branch runs, and locationMode keeps the value it already
        // held. Two entries mean one location at index 1. Any other count, including zero, gives
        // "Multiple".
        if (homeItemList.size() != 1) {
            if (homeItemList.size() == 2) {
                locationId = homeItemList.get(1).get("LocationId");
                SharedPreferences prefsPhone1 = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
                SharedPreferences.Editor editorPhone1 = prefsPhone1.edit();
                editorPhone1.putString("locationid", locationId);
                editorPhone1.commit();
                String phoneNo;
                // ContactNumber1 is preferred; ContactNumber2 is used only when the first key is
                // absent or null.
                if (homeItemList.get(1).get("ContactNumber1") != null) {
                    phoneNo = homeItemList.get(1).get("ContactNumber1");

                } else {
                    phoneNo = homeItemList.get(1).get("ContactNumber2");

                }
                SharedPreferences prefsPhone3 = getSharedPreferences("RestaurantPhone", MODE_PRIVATE);
                SharedPreferences.Editor editorPhone3 = prefsPhone3.edit();
                editorPhone3.putString("phoneno", phoneNo);
                editorPhone3.commit();
                locationMode = "Single";
                editorNumberOfLocations.putString("NumberOfLocation", "Single");
                editorNumberOfLocations.commit();
                String locationName = homeItemList.get(1).get("LocationName");
                AppSettings.instance();
                AppSettings.locationName = locationName;
                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = prefs1.edit();
                // LOCATIONNAME is set to "Home" here and read back further down, so a two-entry
                // list produces a restaurant title such as "Cafe - Home" for appName2 "Cafe".
                editor.putInt("SEARCHCOUNT", 1);
                editor.putString("LOCATIONNAME", "Home");
                editor.commit();
                SharedPreferences prefsCurrency1 = getSharedPreferences("RestaurantCurrency", MODE_PRIVATE);
                SharedPreferences.Editor editorCurrency1 = prefsCurrency1.edit();
                // The currency file is emptied before the new symbol is written. The same editor
                // is reused after its commit to store that symbol.
                editorCurrency1.clear();
                editorCurrency1.commit();
                AppSettings.instance();
                String currency_;
                if (homeItemList.get(1).get("Country") != null) {
                    String country = homeItemList.get(1).get("Country");
                    // The country is compared without regard to case, so "INDIA" also selects ₹.
                    // Any other country, or a missing Country key, selects $.
                    if (country.equalsIgnoreCase("India")) {
                        currency_ = "₹";
                    } else {
                        currency_ = "$";
                    }
                } else {
                    currency_ = "$";
                }
                editorCurrency1.putString("Currency", currency_);
                editorCurrency1.commit();
                SharedPreferences prefs = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
                SharedPreferences.Editor editor12345 = prefs.edit();
                String searchCompanyId = LocationSearchFragment.companyId;
                // Built by plain concatenation, for example City "Springfield", State "IL", Zip
                // "62701" gives "Springfield, IL 62701". A missing key shows up as the text
                // "null".
                String full_address = homeItemList.get(1).get("City") + ", " + homeItemList.get(1).get("State") + " " + homeItemList.get(1).get("Zip");
                // This "Restaurant" value is later replaced by the appName2 plus location-name
                // title when the mode is Single, because that write runs afterwards.
                editor12345.putString("Restaurant", homeItemList.get(1).get("AppName"));
                editor12345.putString("imgtxt", homeItemList.get(1).get("AppIconURL"));
                editor12345.putString("Line1", homeItemList.get(1).get("Line1"));
                editor12345.putString("citysatarzip", full_address);
                editor12345.putString("locationid", homeItemList.get(1).get("LocationId"));
                editor12345.commit();
            } else {
                locationMode = "Multiple";
                editorNumberOfLocations.putString("NumberOfLocation", "Multiple");
                editorNumberOfLocations.commit();
            }
        }
        // Mode 0 is MODE_PRIVATE. This theme snapshot is written on every path, whatever the
        // location mode turns out to be.
        SharedPreferences.Editor editor = getSharedPreferences("MyTheme1", 0).edit();
        editor.putString("AppId", appId2);
        editor.putString("AppThemeName", pageTitle);
        editor.putString("BgImage", bgImage);
        editor.putString("bgColor", bgColor);
        editor.putString("ForeColor", foreColor);
        editor.putString("BottomButtonsColor", bottomButtonsColor);
        editor.putString("HeaderTextColor", headerTextColor);
        editor.putString("ThemeStyle", themeStyle);
        editor.putString("TagLine", pageSubtitle);
        editor.putString("CompanyName", companyName);
        editor.putString("AppName", appName2);
        editor.putString("AppIcon", appIcon);
        editor.putString("ButtonTextColor", buttonTextColor);
        editor.putString("TabColor", tabColor);
        editor.putString("CompanyId", companyId);
        editor.putString("LogoVisible", logoVisible);
        editor.putString("TitleVisible", titleVisible);
        editor.putString("Title", title);
        editor.commit();
        AppSettings.instance();
        getSharedPreferences("Homesettings", MODE_PRIVATE).edit();
        // locationMode must be non-null here. Only the Single mode rewrites the stored restaurant
        // name as "appName2 - LOCATIONNAME".
        if (locationMode.equalsIgnoreCase("Single")) {
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
            String Locationname = prefs1.getString("LOCATIONNAME", "");
            String Title = appName2 + " - " + Locationname;
            SharedPreferences prefs = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = prefs.edit();
            editor1.putString("Restaurant", Title);
            editor1.commit();
        }
        ArrayList<HashMap<String, String>> homePagesOrder = new ArrayList<>();
        ArrayList<HashMap<String, String>> navOrder = new ArrayList<>();
        ArrayList<HashMap<String, String>> homePagesNoOrder = new ArrayList<>();
        ArrayList<HashMap<String, String>> navNoOrder = new ArrayList<>();
        // Each page entry is checked on its own against the navigation menu and the home page, so
        // one entry can end up in both lists. An empty order string sends it to the unordered list
        // of that group.
        for (int i = 0; i < homeItems.size(); i++) {
            if (homeItems.get(i).get("NavigationMenu").equalsIgnoreCase("true")) {
                if (homeItems.get(i).get("PageOrder").equalsIgnoreCase("")) {
                    navNoOrder.add(homeItems.get(i));
                } else {
                    navOrder.add(homeItems.get(i));
                }
            }
            if (homeItems.get(i).get("HomePage").equalsIgnoreCase("true")) {
                if (homeItems.get(i).get("HomePagesOrder").equalsIgnoreCase("")) {
                    homePagesNoOrder.add(homeItems.get(i));
                } else {
                    homePagesOrder.add(homeItems.get(i));
                }
            }
        }
        // Orders are parsed as integers, so "1", "3", "10" sort numerically rather than as text
        // (which would give "1", "10", "3"). A non-numeric order throws NumberFormatException.
        // Collections.sort is stable, so entries with equal orders keep their input order.
        Collections.sort(navOrder, new Comparator() {
            @Override
            public int compare(Object s1, Object s2) {
                HashMap<String, String> l1 = (HashMap<String, String>) s1, l2 = (HashMap<String, String>) s2;
                return Integer.valueOf(l1.get("PageOrder")).compareTo(Integer.valueOf(l2.get("PageOrder")));
            }
        });
        // Same numeric ordering as the navigation list, but keyed on HomePagesOrder.
        Collections.sort(homePagesOrder, new Comparator() {
            @Override
            public int compare(Object s1, Object s2) {
                HashMap<String, String> l1 = (HashMap<String, String>) s1, l2 = (HashMap<String, String>) s2;
                return Integer.valueOf(l1.get("HomePagesOrder")).compareTo(Integer.valueOf(l2.get("HomePagesOrder")));
            }
        });

        // Entries without an explicit order come first, followed by the sorted ones
        ArrayList<HashMap<String, String>> adapter = new ArrayList<>();
        ArrayList<HashMap<String, String>> navigationOrder = new ArrayList<>();
        adapter.addAll(homePagesNoOrder);
        adapter.addAll(homePagesOrder);
        navigationOrder.addAll(navNoOrder);
        navigationOrder.addAll(navOrder);
        // The home-page list and the navigation list are serialized separately and handed to the
        // helper under the keys LISTICONS and LISTICONSNAVIGATIONMENU in the default preferences.
        final SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
        JsonConverter gson1 = new JsonConverter();
        String json = gson1.toJson(adapter);
        String json2 = gson1.toJson(navigationOrder);
        SharedPrefsStringSaver.putStringPairs(editor1, "LISTICONS", json, "LISTICONSNAVIGATIONMENU", json2);
        final SharedPreferences.Editor editor13 = PreferenceManager.getDefaultSharedPreferences(this).edit();
        JsonConverter gson = new JsonConverter();
        // The full location list, including index 0, is stored under LIST so it can be read back
        // after the activity is relaunched.
        String json1 = gson.toJson(homeItemList);
        editor13.putString("LIST", json1);
        editor13.commit();
        // Single mode relaunches this same activity with the chosen location and user details. The
        // three page-content extras are set explicitly to null.
        if (locationMode.equalsIgnoreCase("Single")) {
            Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
            i.putExtra("CompanyName", companyName);
            i.putExtra("KEY_COMPANYID", companyId);
            i.putExtra("Title", title);
            i.putExtra("PROVIDER_PAGECONTENT", (String) null);
            i.putExtra("SURVEY_PAGECONTENT", (String) null);
            i.putExtra("ABOUT_PAGECONTENT", (String) null);
            i.putExtra("AppId", appId2);
            i.putExtra("AppName", appName2);
            i.putExtra("LocationId", locationId);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("UserEmail", userEmail);
            startActivity(i);
        } else if (locationMode.equalsIgnoreCase("Multiple")) {
            // In multiple mode a location id saved earlier under ThemeLocationId decides the next
            // screen. With no stored id the user is sent to the MultipleLocations chooser, which
            // also receives the font and colour settings.
            SharedPreferences prefsLocationId = getSharedPreferences("ThemeLocationId", MODE_PRIVATE);
            String locationID = prefsLocationId.getString("KEY_LOCATIONID", "");
            prefsLocationId.getString("KEY_CURRENCY", "");
            AppSettings.instance();
            if (locationID == null || locationID.isEmpty()) {
                Intent intent1 = new Intent(getApplicationContext(), MultipleLocations.class);
                intent1.putExtra("CompanyName", companyName);
                intent1.putExtra("KEY_COMPANYID", companyId);
                intent1.putExtra("Title", title);
                intent1.putExtra("AppId", appId2);
                intent1.putExtra("bgColor", bgColor);
                intent1.putExtra("BgImage", bgImage);
                intent1.putExtra("ForeColour", foreColor);
                intent1.putExtra("ButtonTextColor", buttonTextColor);
                intent1.putExtra("TabColor", tabColor);
                intent1.putExtra("AppName", appName2);
                intent1.putExtra("FontSize", fontSize);
                intent1.putExtra("FontStyle", fontStyle);
                intent1.putExtra("FontWeight", fontWeight);
                intent1.putExtra("ButtonFontSize", buttonFontSize);
                intent1.putExtra("ButtonFontStyle", buttonFontStyle);
                intent1.putExtra("ButtonFontWeight", buttonFontWeight);
                intent1.putExtra("HeaderFontSize", headerFontSize);
                intent1.putExtra("HeaderFontStyle", headerFontStyle);
                intent1.putExtra("HeaderFontWeight", headerFontWeight);
                intent1.putExtra("LocationId", locationId);
                intent1.putExtra("ThemeStyle", themeStyle);
                intent1.putExtra("TagLine", pageSubtitle);
                intent1.putExtra("AppIcon", appIcon);
                intent1.putExtra("UserId", userId);
                intent1.putExtra("FirstName", firstName);
                intent1.putExtra("LastName", lastName);
                intent1.putExtra("UserEmail", userEmail);
                startActivity(intent1);
            } else {
                // A stored id replaces the static locationId before the relaunch, so the
                // LocationId extra below carries the saved location rather than the earlier value.
                locationId = locationID;
                Intent intent = new Intent();
                intent.setClass(CustomApp_Home.this, CustomApp_Home.class);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("AppId", appId2);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("LastName", lastName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("UserId", userId);
                intent.putExtra("Line1", addressLine1);
                intent.putExtra("ThemeStyle", themeStyle);
                intent.putExtra("TagLine", pageSubtitle);
                intent.putExtra("AppIcon", appIcon);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", logo);
                intent.putExtra("PageName", (String) null);
                intent.putExtra("AppName", appName2);
                intent.putExtra("ButtonTextColor", buttonTextColor);
                intent.putExtra("TabColor", tabColor);
                intent.putExtra("AppId", appId2);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("ForeColour", foreColor);
                intent.putExtra("BottomButtonsColor", bottomButtonsColor);
                intent.putExtra("HeaderTextColor", headerTextColor);
                intent.putExtra("FontSize", fontSize);
                intent.putExtra("FontStyle", fontStyle);
                intent.putExtra("FontWeight", fontWeight);
                intent.putExtra("ButtonFontSize", buttonFontSize);
                intent.putExtra("ButtonFontStyle", buttonFontStyle);
                intent.putExtra("ButtonFontWeight", buttonFontWeight);
                intent.putExtra("HeaderFontSize", headerFontSize);
                intent.putExtra("HeaderFontStyle", headerFontStyle);
                intent.putExtra("HeaderFontWeight", headerFontWeight);
                intent.putExtra("LocationId", locationId);
                intent.putExtra("ThemeStyle", themeStyle);
                intent.putExtra("TagLine", pageSubtitle);
                intent.putExtra("AppIcon", appIcon);
                intent.putExtra("Title", title);
                startActivity(intent);
            }
        }
        // Reached on every path, even when locationMode is neither Single nor Multiple and no
        // activity is started, so the progress HUD is always dismissed.
        firstLoad = true;
        AppController.dismissProgressHud();
    }
}
