package app.home;

import static app.home.HomeTemplatesTest.find;
import static app.home.HomeTemplatesTest.click;
import static app.home.HomeTemplatesTest.startHome;
import static app.home.HomeTemplatesTest.texts;
import static app.home.HomeTemplatesTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.AboutUs;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webservice.WebServiceStandIn;

/**
 * More home templates picked by the app's theme style (CardEditListener): from the start, with the
 * web-service stand-in serving the run data file of that style, the home frame holds the template
 * filled with the app's pages, and its entries open what they are set to open.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTemplatesMoreTest {
    private WebServiceStandIn webServices;

    @After
    public void tearDown() {
        if (webServices != null) {
            webServices.close();
        }
    }

    @Test
    public void orderSettingsStyleListsThePagesAndOpensTheTappedPage() throws Exception {
        CustomApp_Home home = openHome("home-ordersettings-data.json", HomeFragment2.class, "Contact Us");
        assertOpens(home, "About Us", AboutUs.class);
    }

    @Test
    public void template17ShowsTheFirstPageAsTheBigButtonAndTheRestAsTiles() throws Exception {
        CustomApp_Home home = openHome("home-template17-data.json", HomeFragment3.class, "Contact Us");
        assertEquals("Menu", ((TextView) home.findViewById(R.id.OrderNow)).getText().toString());
        assertOpens(home, "Menu", MenuActivity.class);
    }

    @Test
    public void tileWithOrderNowStyleOpensTheOrderPage() throws Exception {
        CustomApp_Home home = openHome("home-tileordernow-data.json", HomeFragment5.class, "Order Now");
        assertOpens(home, "Order Now", FoodOrdering.class);
    }

    @Test
    public void infoWithMenuSlideStyleShowsTheLocationAndOrderNowOpensTheOrderPage() throws Exception {
        CustomApp_Home home = openHome("home-infomenuslide-data.json", HomeFragment7.class, "5125550123");
        String texts = texts(home.findViewById(R.id.frame));
        assertTrue(texts, texts.contains("12 Main Street"));
        assertOpens(home, "ORDER NOW", FoodOrdering.class);
    }

    @Test
    public void tileViewWithLogoStyleShowsThePagesAndOrderNowOpensTheOrderPage() throws Exception {
        CustomApp_Home home = openHome("home-tilelogo-data.json", HomeFragment8.class, "Contact Us");
        assertOpens(home, "Order Now", FoodOrdering.class);
    }

    @Test
    public void listWithoutIconStyleShowsThePagesWithAnUnlistedBodyFont() throws Exception {
        CustomApp_Home home = openHome(copy("home-listviewwithouticon-data.json",
                "\"BodyFont\": \"Arial\"", "\"BodyFont\": \"Quicksand\""), HomeFragment10.class, "About Us");
        assertOpens(home, "About Us", AboutUs.class);
    }

    @Test
    public void tileWithOrderNowStyleOpensTheOrderPageWithAnUnlistedButtonFontAndNoButtonTextColor() throws Exception {
        HomeFragment5.fontAssetPath = null; // as in a fresh process: no earlier view chose a font file
        CustomApp_Home home = openHome(copy("home-tileordernow-data.json",
                "\"ButtonTextFont\": \"Arial\"", "\"ButtonTextFont\": \"Quicksand\"",
                "\"ButtonTextColor\": \"#FFFFFF\"", "\"ButtonTextColor\": \"\""), HomeFragment5.class, "Order Now");
        assertOpens(home, "Order Now", FoodOrdering.class);
    }

    // ------------------------------------------------------------------ helpers

    /** A copy of the run data file with each given setting (from, to, ...) changed wherever it stands. */
    private static File copy(String dataFile, String... fromTo) throws Exception {
        String data = new String(Files.readAllBytes(new File("stubs/webservice/" + dataFile).toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < fromTo.length; i += 2) {
            data = data.replace(fromTo[i], fromTo[i + 1]);
        }
        File file = File.createTempFile("home-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Serves the run data file, starts the app as a user does and opens its home screen with the template. */
    private CustomApp_Home openHome(String dataFile, Class<?> template, String shownText) throws Exception {
        return openHome(new File("stubs/webservice/" + dataFile), template, shownText);
    }

    /** As above, with the given data file. */
    private CustomApp_Home openHome(File dataFile, Class<?> template, String shownText) throws Exception {
        webServices = WebServiceStandIn.start(dataFile);
        CustomApp_Home home = startHome(shownText);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertNotNull("a template fills the home frame", shown);
        assertEquals(template, shown.getClass());
        String texts = texts(shown.getView());
        assertTrue(texts, texts.contains(shownText));
        return home;
    }
}
