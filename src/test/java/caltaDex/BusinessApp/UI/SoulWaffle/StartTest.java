package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MultipleLocations;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.WebServiceStandIn;

/** The start: ECloudBiz asks the web services about the app and opens the screen that fits. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private WebServiceStandIn webServices;
    private ECloudBiz launcher;

    @After
    public void tearDown() {
        if (webServices != null) {
            webServices.close();
        }
    }

    @Test
    public void publishedAppWithOneLocationOpensHomeWithItsPages() throws Exception {
        Intent next = start(app("true") + "," + locations("\"L1\"") + "," + PAGES);

        assertEquals(CustomApp_Home.class.getName(), next.getComponent().getClassName());
        assertEquals("L1", next.getStringExtra("LocationId"));
        assertEquals("Soul Waffle", next.getStringExtra("AppName"));
        String homePages = PreferenceManager.getDefaultSharedPreferences(launcher).getString("LISTICONS", "");
        assertTrue(homePages, homePages.indexOf("Menu") < homePages.indexOf("About Us"));
        // The home screen itself, opened the way the app opens it, shows the pages.
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(home.getWindow().getDecorView()), texts(home.getWindow().getDecorView()).contains("Menu"));
    }

    @Test
    public void unpublishedAppShowsTheUnpublishedScreenWithTheNumberToCall() throws Exception {
        Intent next = start(app("false") + ",\"RestaurantAppService/GetRestaurantLocationsJson\": {\"AppLocationsList\": "
                + "[{\"LocationName\": \"Main St\", \"ContactNumber1\": \"5551234567\"}]}");

        assertEquals(null, next);
        TextView number = launcher.findViewById(R.id.RestaurantContactNo);
        assertNotNull("the unpublished layout is showing", number);
        assertEquals("Please Call: (555) 123-4567", number.getText().toString());
    }

    @Test
    public void appWithTwoLocationsOpensTheLocationList() throws Exception {
        Intent next = start(app("true") + "," + locations("\"L1\"", "\"L2\"") + "," + PAGES);

        assertEquals(MultipleLocations.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void foodTruckAppWithTwoPagesOpensHomeWithTheFixedDrawerEntries() throws Exception {
        Intent next = start(app("true").replace("ListView", "FoodTruck") + "," + locations("\"L1\"") + "," + PAGES);

        Robolectric.buildActivity(CustomApp_Home.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.view.Menu drawer = CustomApp_Home.navigationView.getMenu();
        // The location name, then My Account, My Settings and Privacy Policy: no untitled slot.
        assertEquals(4, drawer.size());
        assertEquals("Privacy Policy", drawer.getItem(3).getTitle().toString());
    }

    @Test
    public void homeAfterAPaidOrderOpensWithAShownTitleAndNoTitleTextColor() throws Exception {
        Intent next = start(app("true") + "," + locations("\"L1\"") + "," + PAGES);
        // Page settings with the title shown and no text colour, as the home's page settings store them.
        launcher.getSharedPreferences("PageStyles", 0).edit().putString("PageStylesShowTitle", "true")
                .putString("PageStylesTextColor", "").commit();

        // The payment screens open the home with this extra once the order is placed.
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class,
                next.putExtra("OrderSuccess", "OrderSuccess").putExtra("OrderType", "PickUp")
                        .putExtra("Guestlogin", "Guestlogin")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(home.getWindow().getDecorView()), texts(home.getWindow().getDecorView()).contains("Menu"));
    }

    // ------------------------------------------------------------------ helpers and data

    private static final String PAGES = "\"MobileAppService/AppPageDetailsByAppId\": {\"appPageDetails\": ["
            + "{\"PageName\": \"About Us\", \"PageType\": \"AboutUs\", \"PageId\": \"P2\", \"HomePage\": \"true\","
            + " \"NavigationMenu\": \"true\", \"PageOrder\": \"2\", \"HomePagesOrder\": \"2\"},"
            + "{\"PageName\": \"Menu\", \"PageType\": \"Menu\", \"PageId\": \"P1\", \"HomePage\": \"true\","
            + " \"NavigationMenu\": \"true\", \"PageOrder\": \"1\", \"HomePagesOrder\": \"1\"}]},"
            + "\"UserPointsService/GetRestaurantPointDetails\": {\"RestaurantPointList\": []}";

    private static String app(String published) {
        return "\"MobileAppService/getAppDetailsByAppId\": {"
                + "\"appDetailsList\": [{\"AppId\": \"1001\", \"PublishGooglePlay\": \"true\", \"IsPublished\": \""
                + published + "\", \"theme\": \"Default\", \"CompanyId\": \"C1\", \"AppName\": \"Soul Waffle\","
                + " \"CompanyName\": \"Soul Waffle Co\", \"Title\": \"Soul Waffle\", \"ThemeStyle\": \"ListView\"}],"
                + "\"GetNavigationMenuDetails\": [{\"NavigationBgColor\": \"#FFFFFF\"}],"
                + "\"GetPageSettingsDetails\": [{\"AppId\": \"1001\", \"BackgroundColor\": \"#FFFFFF\","
                + " \"ButtonColor\": \"#C00000\", \"ButtonTextColor\": \"#FFFFFF\", \"BodyTextColor\": \"#000000\"}]}";
    }

    private static String locations(String... ids) {
        StringBuilder sb = new StringBuilder("\"MobileAppService/GetNewNearByAppLocationsByAppId\": {\"GetNearByAppLocationsList\": [");
        for (int i = 0; i < ids.length; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"LocationId\": ").append(ids[i])
                    .append(", \"LocationName\": \"Branch ").append(i + 1).append("\", \"AppName\": \"Soul Waffle\",")
                    .append(" \"City\": \"Austin\", \"State\": \"TX\", \"Zip\": \"78701\", \"Country\": \"USA\"}");
        }
        return sb.append("]}").toString();
    }

    /** Serves the data, launches ECloudBiz and waits (at most 15 s) for the screen it opens; null if none. */
    private Intent start(String data) throws Exception {
        File file = File.createTempFile("start-data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "{" + data + "}", StandardCharsets.UTF_8);
        webServices = WebServiceStandIn.start(file);
        launcher = Robolectric.buildActivity(ECloudBiz.class).setup().get();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            TextView number = launcher.findViewById(R.id.RestaurantContactNo);
            if (number != null && number.getText().length() > 0) {
                return null;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static String texts(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
