package app.home;

import static app.home.HomeTemplatesTest.find;
import static app.home.HomeTemplatesTest.click;
import static app.home.HomeTemplatesTest.startHome;
import static app.home.HomeTemplatesTest.texts;
import static app.home.HomeTemplatesTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import caltaDex.BusinessApp.UI.SoulWaffle.AboutUs;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webservice.WebServiceStandIn;

/**
 * The restaurant home templates (CardEditListener picks them by the app's theme style): from the
 * start, with the web-service stand-in serving the run data file of that style, the home frame
 * holds the template filled with the app's pages and info, and its entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTemplatesRestaurantTest {
    private WebServiceStandIn webServices;

    @After
    public void tearDown() {
        if (webServices != null) {
            webServices.close();
        }
    }

    @Test
    public void menuHoursStyleShowsThePagesAndTheHoursAndOpensTheTappedPage() throws Exception {
        CustomApp_Home home = openHome("restaurantinfowithmenuhours", "About Us");
        Fragment shown = assertTemplate(home, HomeFragment9.class);
        assertTrue(texts(shown.getView()), texts(shown.getView()).contains("Mon - Fri|"));
        assertOpens(home, "About Us", AboutUs.class);
    }

    /** A body font outside the app's eight font files leaves the platform font; the home still shows. */
    @Test
    public void menuHoursStyleWithAnUnlistedBodyFontShowsThePages() throws Exception {
        String data = new String(java.nio.file.Files.readAllBytes(new File("stubs/webservice/home-restaurantinfowithmenuhours-data.json").toPath()), "UTF-8");
        File file = File.createTempFile("home-fonts", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), data.replace("\"BodyFont\": \"Arial\"", "\"BodyFont\": \"Helvetica\"").getBytes("UTF-8"));
        webServices = WebServiceStandIn.start(file);
        HomeFragment9.fontPath = null; // as in a fresh process: no earlier view chose a font file
        CustomApp_Home home = startHome("About Us");
        assertTemplate(home, HomeFragment9.class);
        assertOpens(home, "About Us", AboutUs.class);
    }

    @Test
    public void listWithoutIconStyleShowsThePagesAndTheOpenStatusAndOpensTheTappedPage() throws Exception {
        CustomApp_Home home = openHome("listviewwithouticon", "About Us");
        Fragment shown = assertTemplate(home, HomeFragment10.class);
        assertTrue(texts(shown.getView()), texts(shown.getView()).contains("Now Open\nUntil 09:00 PM|"));
        assertOpens(home, "About Us", AboutUs.class);
    }

    @Test
    public void menuStyleShowsTheCategoryStripAndThePagesAndOrderNowOpensTheOrderPage() throws Exception {
        CustomApp_Home home = openHome("restaurantinfowithmenu", "About Us");
        Fragment shown = assertTemplate(home, Template16Fragment.class);
        ViewPager strip = shown.getView().findViewById(R.id.view_pager);
        assertEquals("the categories with a picture", 2, strip.getAdapter().getCount());
        assertOpens(home, "Order Now", FoodOrdering.class);
    }

    @Test
    public void cateringStyleShowsTheRestaurantPanelAndStartOrderOpensTheOrderPage() throws Exception {
        CustomApp_Home home = openHome("restaurantinfowithcatering", "Start Order");
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(CateringInfoFragment.class, shown.getClass());
        assertTrue(texts(shown.getView()), texts(shown.getView()).contains("Waffles, coffee and good company|"));
        assertOpens(home, "Start Order", FoodOrdering.class);
    }

    @Test
    public void locationMenuStyleListsTheMenuAndATappedItemOpensItsDetails() throws Exception {
        CustomApp_Home home = openHome("swagruha", "Orange Juice");
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(LocationMenuFragment.class, shown.getClass());
        String texts = texts(shown.getView());
        assertTrue(texts, texts.contains("Waffles\nOrder Now|") && texts.contains("Classic Waffle|"));
        assertOpens(home, "Classic Waffle", FoodOrderingCategeryItemDetails.class);
    }

    // ------------------------------------------------------------------ helpers

    private static Fragment assertTemplate(CustomApp_Home home, Class<?> template) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertNotNull("a template fills the home frame", shown);
        assertEquals(template, shown.getClass());
        String texts = texts(shown.getView());
        assertTrue(texts, texts.contains("Menu|") && texts.contains("About Us|"));
        return shown;
    }

    /** Serves the run data file of a theme style, starts the app as a user does and opens its home. */
    private CustomApp_Home openHome(String style, String shownText) throws Exception {
        webServices = WebServiceStandIn.start(new File("stubs/webservice/home-" + style + "-data.json"));
        return startHome(shownText);
    }
}
