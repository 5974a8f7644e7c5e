package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.AboutUs;
import caltaDex.BusinessApp.UI.SoulWaffle.ECloudBiz;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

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

/**
 * The home screen's template follows the app's theme style (CardEditListener picks it): from the
 * start, with the web-service stand-in serving an app whose ThemeStyle selects the template, the
 * home frame holds that template filled with the app's pages, and tapping a page opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTemplatesTest {
    private WebServiceStandIn webServices;

    @After
    public void tearDown() {
        if (webServices != null) {
            webServices.close();
        }
    }

    @Test
    public void listViewStyleShowsThePagesAsAListAndOpensTheTappedPage() throws Exception {
        CustomApp_Home home = openHome("ListView");
        assertTemplate(home, HomeFragment12.class);

        click(find(home.findViewById(R.id.frame), "About Us"));
        Intent next = waitForStartedActivity();
        assertNotNull("tapping a page opens its screen", next);
        assertEquals(AboutUs.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPageChosenInTheDrawerOpensItsScreen() throws Exception {
        CustomApp_Home home = openHome("ListView");
        android.view.Menu drawer = CustomApp_Home.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            if (drawer.getItem(i).getTitle().toString().equals("About Us")) {
                drawer.performIdentifierAction(drawer.getItem(i).getItemId(), 0);
            }
        }
        Intent next = waitForStartedActivity();
        assertNotNull("the drawer's page entry opens its screen", next);
        assertEquals(AboutUs.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scrollStyleShowsThePagesInTheHorizontalStrip() throws Exception {
        assertTemplate(openHome("Scroll X"), HomeFragment.class);
    }

    @Test
    public void twoTilesStyleShowsThePagesAsTiles() throws Exception {
        assertTemplate(openHome("TwoTilesView"), HomeFragment13.class);
    }

    @Test
    public void twoTilesStyleShowsThePagesWithAnUnlistedButtonFontAndNoButtonTextColor() throws Exception {
        File file = File.createTempFile("home-data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "{" + app("TwoTilesView").replace("\"ButtonTextColor\": \"#FFFFFF\"",
                "\"ButtonTextColor\": \"\", \"ButtonTextFont\": \"Quicksand\"") + "," + LOCATION + "," + PAGES + "}",
                StandardCharsets.UTF_8);
        webServices = WebServiceStandIn.start(file);
        assertTemplate(startHome("About Us"), HomeFragment13.class);
    }

    @Test
    public void threeTilesStyleShowsThePagesAsAGridAndOpensTheTappedPage() throws Exception {
        CustomApp_Home home = openHome("ThreetilesView");
        assertTemplate(home, HomeFragment14.class);
        assertOpens(home, "About Us", AboutUs.class);
    }

    @Test
    public void threeTilesWithAddressStyleShowsBorderedTilesThatOpenTheirPage() throws Exception {
        CustomApp_Home home = openHome("ThreeTilesWithAddress");
        assertTemplate(home, HomeFragment11.class);
        assertOpens(home, "About Us", AboutUs.class);
    }

    @Test
    public void restaurantInfoStyleShowsTheRestaurantPanelAndStartOrderOpensTheOrderPage() throws Exception {
        CustomApp_Home home = openHome("Restaurantinfo", ORDER_PAGE, MENU_BRANDING, "Start Order");
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(RestaurantHomeFragment.class, shown.getClass());
        assertTrue(texts(shown.getView()), texts(shown.getView()).contains("Soul Waffle"));
        // The order page (PageType "Order") opens the ordering screen with no menu theme set.
        assertOpens(home, "Start Order", caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering.class);
    }

    // ------------------------------------------------------------------ helpers and data

    static void assertOpens(CustomApp_Home home, String entry, Class<?> screen) throws InterruptedException {
        click(find(home.findViewById(R.id.frame), entry));
        Intent next = waitForStartedActivity();
        assertNotNull("tapping " + entry + " opens its screen", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static void assertTemplate(CustomApp_Home home, Class<?> template) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertNotNull("a template fills the home frame", shown);
        assertEquals(template, shown.getClass());
        String texts = texts(shown.getView());
        assertTrue(texts, texts.contains("Menu") && texts.contains("About Us"));
    }

    /** Serves an app with the given theme style, starts it as a user does and opens its home screen. */
    private CustomApp_Home openHome(String themeStyle) throws Exception {
        return openHome(themeStyle, "", "", "About Us");
    }

    /** As above, with one more page, more documents, and the text the template shows once filled. */
    private CustomApp_Home openHome(String themeStyle, String page, String docs, String shownText) throws Exception {
        File file = File.createTempFile("home-data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "{" + app(themeStyle) + "," + LOCATION + ","
                + PAGES.replaceFirst("\\]\\},", page + "]},") + docs + "}", StandardCharsets.UTF_8);
        webServices = WebServiceStandIn.start(file);
        return startHome(shownText);
    }

    /**
     * Starts the app as a user does (the web-service stand-in already serving) and opens its home screen;
     * waits until the home frame shows the text (4 s at most).
     */
    public static CustomApp_Home startHome(String shownText) throws InterruptedException {
        Robolectric.buildActivity(ECloudBiz.class).setup();
        // The host runs the connection service that AppController starts for each activity.
        Robolectric.buildService(Internet_Service.class).create();
        Intent next = waitForStartedActivity();
        assertNotNull("the start opens the home screen", next);
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class, next).setup().get();
        for (int i = 0; i < 40 && texts(home.findViewById(R.id.frame)).indexOf(shownText) < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return home;
    }

    /** Lets the main looper and the web-service calls run until the app starts an activity (15 s at most). */
    public static Intent waitForStartedActivity() throws InterruptedException {
        Intent next = null;
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }

    private static String app(String themeStyle) {
        return "\"MobileAppService/getAppDetailsByAppId\": {"
                + "\"appDetailsList\": [{\"AppId\": \"1001\", \"PublishGooglePlay\": \"true\", \"IsPublished\": \"true\","
                + " \"theme\": \"Default\", \"CompanyId\": \"C1\", \"AppName\": \"Soul Waffle\","
                + " \"CompanyName\": \"Soul Waffle Co\", \"Title\": \"Soul Waffle\", \"ThemeStyle\": \"" + themeStyle + "\"}],"
                + "\"GetNavigationMenuDetails\": [{\"NavigationBgColor\": \"#FFFFFF\"}],"
                + "\"GetPageSettingsDetails\": [{\"AppId\": \"1001\", \"BackgroundColor\": \"#FFFFFF\","
                + " \"ButtonColor\": \"#C00000\", \"ButtonTextColor\": \"#FFFFFF\", \"BodyTextColor\": \"#000000\","
                + " \"ButtonOpacity\": \"1\", \"ButtonHighlightColor\": \"#FFB300\", \"ButtonShadowColor\": \"#000000\"}]}";
    }

    private static final String LOCATION = "\"MobileAppService/GetNewNearByAppLocationsByAppId\": {\"GetNearByAppLocationsList\": ["
            + "{\"LocationId\": \"L1\", \"LocationName\": \"Branch 1\", \"AppName\": \"Soul Waffle\","
            + " \"City\": \"Austin\", \"State\": \"TX\", \"Zip\": \"78701\", \"Country\": \"USA\"}]}";

    private static final String PAGES = "\"MobileAppService/AppPageDetailsByAppId\": {\"appPageDetails\": ["
            + "{\"PageName\": \"About Us\", \"PageType\": \"About\", \"PageId\": \"P2\", \"HomePage\": \"true\","
            + " \"NavigationMenu\": \"true\", \"PageOrder\": \"2\", \"HomePagesOrder\": \"2\"},"
            + "{\"PageName\": \"Menu\", \"PageType\": \"Menu\", \"PageId\": \"P1\", \"HomePage\": \"true\","
            + " \"NavigationMenu\": \"true\", \"PageOrder\": \"1\", \"HomePagesOrder\": \"1\"}]},"
            + "\"MobileAppService/GetPageSettingsByPageType\": {\"GetPageSettingsDetails\": []},"
            + "\"UserPointsService/GetRestaurantPointDetails\": {\"RestaurantPointList\": []}";

    private static final String ORDER_PAGE = ",{\"PageName\": \"Order Now\", \"PageType\": \"Order\", \"PageId\": \"P3\","
            + " \"HomePage\": \"true\", \"NavigationMenu\": \"true\", \"PageOrder\": \"3\", \"HomePagesOrder\": \"3\"}";

    private static final String MENU_BRANDING = ",\"RestaurantAppService/GetMenuBrandingFeatures\": {\"MenuBrandingList\": []}";

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest ancestor that takes clicks (a list row). */
    static void click(View v) {
        assertNotNull(v);
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
