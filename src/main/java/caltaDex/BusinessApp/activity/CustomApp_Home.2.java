package caltaDex.BusinessApp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import com.google.android.material.navigation.NavigationView;
import f.j_2;
import i8.h_2;
import p8.a_2;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomApp_Home extends j_2 {

    public static String locationMode;
    public static String themeStyle;
    public static String appSetting;
    public static NavigationView navigationView;
    public static String checkTables;

    // Drawer titles; pageTypes and pageIds hold the matching entries at the same index.
    public static String[] locationUrls;
    public String businessType;
    public String menuName;
    public String[] pageTypes;
    public String[] pageIds;

    /**
     * Fills the drawer menu from the stored icon lists and the points and munchies flags, and
     * rebuilds locationUrls, pageTypes and pageIds so that index i of each array matches the menu
     * item added with id i.
     */
    public final void buildNavigationMenu() {

        // The POINTS and MUNCHIES flags read "NO" when unset. Either one being "YES" adds a
        // rewards entry.
        SharedPreferences pointsAndMunchies = getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String points = pointsAndMunchies.getString("POINTS", "NO");
        String munchies = pointsAndMunchies.getString("MUNCHIES", "NO");


        SharedPreferences searchCountPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The value read here is not used by this method.
        searchCountPref.getInt("SEARCHCOUNT", 0);
        // The stored location name goes first in every layout. When the key is missing, it is an
        // empty string.
        String cachedCurrentLocationNum = searchCountPref.getString("LOCATIONNAME",
                "");

        if (themeStyle.equalsIgnoreCase("FoodTruck")) {

            SharedPreferences SharedpreferencesList = PreferenceManager.getDefaultSharedPreferences(this);
            String imageviewlist = SharedpreferencesList.getString("LISTICONS", null);
            h_2 converter = new h_2();

            // The JSON string under LISTICONS becomes a list of string maps. The anonymous a_2
            // subclass carries the generic element type, which a plain class literal cannot
            // express.
            ArrayList<HashMap<String, String>> list1 = (ArrayList<HashMap<String, String>>) converter.b(imageviewlist, new a_2<ArrayList<HashMap<String, String>>>() {
            }.b);

            // Copies every element and refills the list in the same order, so the list contents
            // end up as they were.
            ArrayList<HashMap<String, String>> removedList = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {

                removedList.add(list1.get(i));
            }
            list1.clear();
            list1.addAll(removedList);

            // These 30-slot arrays are replaced in both branches below. pageIds keeps its 30 nulls
            // in this theme, because FoodTruck entries carry no page id.
            locationUrls = new String[30];

            pageTypes = new String[30];

            pageIds = new String[30];

            // Both flags must read "NO", compared without case, to choose the layout without
            // rewards. Any other value, including a missing key read back as the default "NO", is
            // handled as shown.
            if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                // The FoodTruck drawer holds the location name, the stored pages from index 6
                // onward, and three fixed items, all in this fixed-size array.
                locationUrls = new String[5];

                pageTypes = new String[5];

                locationUrls[0] = cachedCurrentLocationNum;

                pageTypes[0] = cachedCurrentLocationNum;
                int i = 1;
                // The first six entries of the icon list are not shown in the drawer.
                for (int k = 6; k < list1.size(); k++) {

                    locationUrls[i] = list1.get(k).get("PageName");

                    pageTypes[i] = list1.get(k).get("PageType");

                    i++;
                }
                locationUrls[i] = "My Account";
                pageTypes[i] = "My Account";
                i++;
                locationUrls[i] = "My Settings";
                pageTypes[i] = "My Settings";
                i++;
                locationUrls[i] = "Privacy Policy";
                pageTypes[i] = "Privacy Policy";

            }else {

                // One more slot than the case above, for the rewards entry placed before Privacy
                // Policy.
                locationUrls = new String[6];

                pageTypes = new String[6];

                locationUrls[0] = cachedCurrentLocationNum;

                pageTypes[0] = cachedCurrentLocationNum;
                int i = 1;
                for (int k = 6; k < list1.size(); k++) {

                    locationUrls[i] = list1.get(k).get("PageName");

                    pageTypes[i] = list1.get(k).get("PageType");

                    i++;
                }
                locationUrls[i] = "My Account";
                pageTypes[i] = "My Account";
                i++;
                locationUrls[i] = "My Settings";
                pageTypes[i] = "My Settings";
                i++;

                if (points.equalsIgnoreCase("YES")) {
                    locationUrls[i] = "Brownie Rewards";
                    pageTypes[i] = "Brownie Rewards";
                } else if (munchies.equalsIgnoreCase("YES")) {
                    locationUrls[i] = "Brownie Rewards";
                    pageTypes[i] = "Brownie Rewards";
                }
                // The index moves on even when neither flag is "YES", so that slot stays null and
                // still takes a place in the menu.
                i++;
                locationUrls[i] = "Privacy Policy";
                pageTypes[i] = "Privacy Policy";
            }

            Menu menu = navigationView.getMenu();


            // The menu item id is the array index, so a selected item's id can be used directly to
            // read locationUrls, pageTypes and pageIds.
            for (int i = 0; i < locationUrls.length; i++) {

                menu.add(0, i, 0, locationUrls[i]);

                // getItem(i) assumes the menu held no items before this loop. Items added earlier
                // would shift the positions, and the font would then go to the wrong item.
                applyMenuItemFont(navigationView.getMenu().getItem(i));
            }

        } else {

            // These 50-slot arrays are replaced only when locationMode is "Multiple" or "Single".
            // Any other mode keeps 50 null slots, and the loop below adds 50 untitled items.
            locationUrls = new String[50];

            pageTypes = new String[50];

            pageIds = new String[50];

            // locationMode, themeStyle and checkTables are static and must be set before this
            // runs. A null value throws on equalsIgnoreCase.
            if (locationMode.equalsIgnoreCase("Multiple")) {

                // checkTables "false" leaves out My Reservations. Any other value, in any case,
                // includes it.
                if (checkTables.equalsIgnoreCase("false")) {

                    SharedPreferences SharedpreferencesList = PreferenceManager
                            .getDefaultSharedPreferences(this);

                    // The Multiple and Single modes read their page list from
                    // LISTICONSNAVIGATIONMENU, not from the LISTICONS key used by FoodTruck.
                    String imageviewlist = SharedpreferencesList.getString(
                            "LISTICONSNAVIGATIONMENU", null);
                    h_2 converter = new h_2();

                    ArrayList<HashMap<String, String>> listImages = (ArrayList<HashMap<String, String>>) converter.b(imageviewlist,
                            new a_2<ArrayList<HashMap<String, String>>>() {
                            }.b);

                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                        // Six fixed slots: the location name, Search Locations, My Orders, My
                        // Account, App Info and App Support. For example, three stored pages give
                        // an array of 9, with the pages at indexes 4 to 6.
                        locationUrls = new String[6 + listImages.size()];

                        pageTypes = new String[6 + listImages.size()];

                        pageIds = new String[6 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "Search Locations";

                        pageTypes[1] = "Search Locations";

                        locationUrls[2] = "My Orders";

                        pageTypes[2] = "My Orders";

                        locationUrls[3] = "My Account";

                        pageTypes[3] = "My Account";

                        int i = 4;

                        for (int k = 0; k < listImages.size(); k++) {

                            locationUrls[i] = listImages.get(k).get("PageName");

                            pageTypes[i] = listImages.get(k).get("PageType");

                            // Only stored pages get a pageIds value. Fixed entries leave their
                            // pageIds slot null, so a null id marks a built-in item.
                            pageIds[i] = listImages.get(k).get("PageId");

                            i++;

                        }

                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }else{

                        // Seven fixed slots, one more than the no-rewards case, to make room for
                        // My Loyalty at index 4. This branch also runs when neither flag is
                        // exactly "YES", and index 4 is then left null.
                        locationUrls = new String[7 + listImages.size()];

                        pageTypes = new String[7 + listImages.size()];

                        pageIds = new String[7 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "Search Locations";

                        pageTypes[1] = "Search Locations";

                        locationUrls[2] = "My Orders";

                        pageTypes[2] = "My Orders";

                        locationUrls[3] = "My Account";

                        pageTypes[3] = "My Account";

                        // Points and munchies give the same entry here, so the entry appears once
                        // even when both flags are "YES".
                        if (points.equalsIgnoreCase("YES")) {
                            locationUrls[4] = "My Loyalty";
                            pageTypes[4] = "My Loyalty";
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            locationUrls[4] = "My Loyalty";
                            pageTypes[4] = "My Loyalty";
                        }

                        int i = 5;

                        for (int k = 0; k < listImages.size(); k++) {

                            locationUrls[i] = listImages.get(k).get("PageName");

                            pageTypes[i] = listImages.get(k).get("PageType");

                            pageIds[i] = listImages.get(k).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }
                }else {

                    SharedPreferences SharedpreferencesList = PreferenceManager
                            .getDefaultSharedPreferences(this);

                    String imageviewlist = SharedpreferencesList.getString(
                            "LISTICONSNAVIGATIONMENU", null);
                    h_2 converter = new h_2();

                    ArrayList<HashMap<String, String>> listImages = (ArrayList<HashMap<String, String>>) converter.b(imageviewlist,
                            new a_2<ArrayList<HashMap<String, String>>>() {
                            }.b);

                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                        // Seven fixed slots, since My Reservations sits at index 3 and moves My
                        // Account to index 4. With two stored pages the length is 9, and App
                        // Support lands at index 8.
                        locationUrls = new String[7 + listImages.size()];

                        pageTypes = new String[7 + listImages.size()];

                        pageIds = new String[7 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "Search Locations";

                        pageTypes[1] = "Search Locations";

                        locationUrls[2] = "My Orders";

                        pageTypes[2] = "My Orders";

                        locationUrls[3] = "My Reservations";

                        pageTypes[3] = "My Reservations";

                        locationUrls[4] = "My Account";

                        pageTypes[4] = "My Account";

                        int i = 5;

                        for (int k = 0; k < listImages.size(); k++) {

                            locationUrls[i] = listImages.get(k).get("PageName");

                            pageTypes[i] = listImages.get(k).get("PageType");

                            pageIds[i] = listImages.get(k).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }else{

                        // Eight fixed slots, adding the loyalty entry at index 5 and starting the
                        // stored pages at index 6.
                        locationUrls = new String[8 + listImages.size()];

                        pageTypes = new String[8 + listImages.size()];

                        pageIds = new String[8 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "Search Locations";

                        pageTypes[1] = "Search Locations";

                        locationUrls[2] = "My Orders";

                        pageTypes[2] = "My Orders";

                        locationUrls[3] = "My Reservations";

                        pageTypes[3] = "My Reservations";

                        locationUrls[4] = "My Account";

                        pageTypes[4] = "My Account";

                        if (points.equalsIgnoreCase("YES")) {
                            locationUrls[5] = "My Loyalty";
                            pageTypes[5] = "My Loyalty";
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            locationUrls[5] = "My Loyalty";
                            pageTypes[5] = "My Loyalty";
                        }

                        int i = 6;

                        for (int k = 0; k < listImages.size(); k++) {

                            locationUrls[i] = listImages.get(k).get("PageName");

                            pageTypes[i] = listImages.get(k).get("PageType");

                            pageIds[i] = listImages.get(k).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }
                }
            } else if (locationMode.equalsIgnoreCase("Single")) {

                if (checkTables.equalsIgnoreCase("false")) {

                    SharedPreferences SharedpreferencesList = PreferenceManager
                            .getDefaultSharedPreferences(this);

                    String imageviewlist = SharedpreferencesList.getString(
                            "LISTICONSNAVIGATIONMENU", null);
                    h_2 converter = new h_2();

                    ArrayList<HashMap<String, String>> listImages = (ArrayList<HashMap<String, String>>) converter
                            .b(imageviewlist,
                                    new a_2<ArrayList<HashMap<String, String>>>() {
                                    }.b);

                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                        // Single mode leaves out Search Locations, so this case needs only five
                        // fixed slots and the stored pages start at index 3.
                        locationUrls = new String[5 + listImages.size()];

                        pageTypes = new String[5 + listImages.size()];

                        pageIds = new String[5 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "My Orders";

                        pageTypes[1] = "My Orders";

                        locationUrls[2] = "My Account";

                        pageTypes[2] = "My Account";

                        int k = 3;

                        for (int i = 0; i < listImages.size(); i++) {

                            locationUrls[k] = listImages.get(i).get("PageName");

                            pageTypes[k] = listImages.get(i).get("PageType");

                            pageIds[k] = listImages.get(i).get("PageId");

                            k++;

                        }
                        locationUrls[k] = "App Info";

                        pageTypes[k] = "App Info";

                        k++;
                        locationUrls[k] = "App Support";

                        pageTypes[k] = "App Support";

                    }else{

                        locationUrls = new String[6 + listImages.size()];

                        pageTypes = new String[6 + listImages.size()];

                        pageIds = new String[6 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "My Orders";

                        pageTypes[1] = "My Orders";

                        locationUrls[2] = "My Account";

                        pageTypes[2] = "My Account";

                        if (points.equalsIgnoreCase("YES")) {
                            locationUrls[3] = "My Loyalty";
                            pageTypes[3] = "My Loyalty";
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            locationUrls[3] = "My Loyalty";
                            pageTypes[3] = "My Loyalty";
                        }

                        int i = 4;

                        for (int j = 0; j < listImages.size(); j++) {

                            locationUrls[i] = listImages.get(j).get("PageName");

                            pageTypes[i] = listImages.get(j).get("PageType");

                            pageIds[i] = listImages.get(j).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }
                }else {

                    SharedPreferences SharedpreferencesList = PreferenceManager
                            .getDefaultSharedPreferences(this);

                    String imageviewlist = SharedpreferencesList.getString(
                            "LISTICONSNAVIGATIONMENU", null);
                    h_2 converter = new h_2();

                    ArrayList<HashMap<String, String>> listImages = (ArrayList<HashMap<String, String>>) converter
                            .b(imageviewlist,
                                    new a_2<ArrayList<HashMap<String, String>>>() {
                                    }.b);

                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                        // Single mode with My Reservations: six fixed slots, with the stored pages
                        // starting at index 4.
                        locationUrls = new String[6 + listImages.size()];

                        pageTypes = new String[6 + listImages.size()];

                        pageIds = new String[6 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "My Orders";

                        pageTypes[1] = "My Orders";

                        locationUrls[2] = "My Reservations";

                        pageTypes[2] = "My Reservations";

                        locationUrls[3] = "My Account";

                        pageTypes[3] = "My Account";

                        int k = 4;

                        for (int i = 0; i < listImages.size(); i++) {

                            locationUrls[k] = listImages.get(i).get("PageName");

                            pageTypes[k] = listImages.get(i).get("PageType");

                            pageIds[k] = listImages.get(i).get("PageId");

                            k++;

                        }
                        locationUrls[k] = "App Info";

                        pageTypes[k] = "App Info";

                        k++;
                        locationUrls[k] = "App Support";

                        pageTypes[k] = "App Support";

                    }else{

                        locationUrls = new String[7 + listImages.size()];

                        pageTypes = new String[7 + listImages.size()];

                        pageIds = new String[7 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "My Orders";

                        pageTypes[1] = "My Orders";

                        locationUrls[2] = "My Reservations";

                        pageTypes[2] = "My Reservations";

                        locationUrls[3] = "My Account";

                        pageTypes[3] = "My Account";

                        // In this case, points shows as "Points", while munchies still shows as
                        // "My Loyalty". Points is checked first, so it wins when both flags are
                        // "YES".
                        if (points.equalsIgnoreCase("YES")) {
                            locationUrls[4] = "Points";
                            pageTypes[4] = "Points";
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            locationUrls[4] = "My Loyalty";
                            pageTypes[4] = "My Loyalty";
                        }

                        int i = 5;

                        for (int j = 0; j < listImages.size(); j++) {

                            locationUrls[i] = listImages.get(j).get("PageName");

                            pageTypes[i] = listImages.get(j).get("PageType");

                            pageIds[i] = listImages.get(j).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }
                }
            }

            Menu menu = navigationView.getMenu();

            // Every slot of locationUrls becomes a menu item, so the array length decides how many
            // entries the drawer shows. A slot left unset is still added, with a null title.
            for (int i = 0; i < locationUrls.length; i++) {

                menu.add(0, i, 0, locationUrls[i]);

                applyMenuItemFont(navigationView.getMenu().getItem(i));
            }

        }

        // Requests a redraw of the drawer after the menu items change.
        navigationView.invalidate();

    }

}
