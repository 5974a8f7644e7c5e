package app.home;

import static app.home.HomeTemplatesTest.click;
import static app.home.HomeTemplatesTest.find;
import static app.home.HomeTemplatesTest.startHome;
import static app.home.HomeTemplatesTest.texts;
import static app.home.HomeTemplatesTest.waitForStartedActivity;
import static caltaDex.BusinessApp.UI.SoulWaffle.DeviceLocationTest.giveFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import webservice.WebServiceStandIn;

/**
 * A home template's Directions page, from the start, on a device with the maps app: with the location
 * allowed and a GPS fix, the maps app opens from the fix's address to the restaurant's (the icon
 * home's, leaving no progress spinner over the home; HomeFragment7's button; the categories home's,
 * from its drawer); denied for good, the app opens its own page of the system's app settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {
    private static final String MAPS = "http://maps.google.com/maps"
            + "?saddr=12%2C%20Main%20Street%2C%20Austin%2C%20TX%2C%2078701"
            + "&daddr=12%20Main%20Street%2CAustin%2CTX%2C78701";

    private WebServiceStandIn webServices;

    @After
    public void tearDown() {
        if (webServices != null) {
            webServices.close();
        }
    }

    @Test
    public void iconViewDirectionsOpensMapsFromTheFixAndLeavesNoSpinner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CustomApp_Home home = openHome("home-iconview-data.json", "Directions");
        assertEquals(HomeFragment6.class, home.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());
        click(find(home.findViewById(R.id.frame), "Directions"));
        assertEquals(MAPS, mapsOpened().getDataString());
        assertFalse("no progress spinner is left over the home",
                AppController.progressHud != null && AppController.progressHud.isShowing());
    }

    @Test
    public void iconViewDirectionsGoesOnAfterALeaveBeforeTheFixAndOpensMapsOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CustomApp_Home home = openHome("home-iconview-data.json", "Directions");
        HomeFragment6 page = (HomeFragment6) home.getSupportFragmentManager().findFragmentById(R.id.frame);
        click(find(home.findViewById(R.id.frame), "Directions"));
        for (int i = 0; i < 100 && !page.permissionGranted; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle(); // updates are asked for
        page.onPause(); // the app is left before the first fix, and comes back
        page.onResume();
        assertEquals(MAPS, mapsOpened().getDataString());
        page.onPause(); // back from the maps app, a fix does not open it again
        page.onResume();
        giveFix(30.2672, -97.7431);
        assertNull(started("com.google.android.maps.MapsActivity"));
    }

    @Test
    public void infoMenuSlideDirectionsOpensMapsFromTheFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The restaurant's address (the route's end) is shown once its request has come back.
        CustomApp_Home home = openHome("home-infomenuslide-data.json", "12 Main Street");
        home.findViewById(R.id.directions).performClick();
        assertEquals(MAPS, mapsOpened().getDataString());
    }

    @Test
    public void categoriesDirectionsOpensTheMapsAppFromTheFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        pickInDrawer(openHome("home-categories-data.json", "Waffles"), "Directions");
        assertEquals(MAPS, mapsOpened().getDataString());
    }

    @Test
    public void restaurantInfoWithMenuDirectionsDeniedForGoodOpensThisAppsSettings() throws Exception {
        pickInDrawer(openHome("home-restaurantinfowithmenu-data.json", "Order Now"), "Directions");
        Intent dexter = waitForStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        Activity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Deny, with no rationale left to show: for good.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Intent settings = null;
        long end = System.currentTimeMillis() + 5000;
        while (settings == null && System.currentTimeMillis() < end) {
            settings = started(null);
        }
        assertNotNull("the app settings open", settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:caltaDex.BusinessApp.UI.SoulWaffle", settings.getDataString());
    }

    // ------------------------------------------------------------------ helpers

    /** Serves the data file on a device with the maps app and opens the home. */
    private CustomApp_Home openHome(String dataFile, String shownText) throws Exception {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        webServices = WebServiceStandIn.start(new File("stubs/webservice/" + dataFile));
        return startHome(shownText);
    }

    /** The maps app's intent, once the device's GPS fix has come (15 s at most). */
    private static Intent mapsOpened() throws InterruptedException {
        Intent maps = null;
        long end = System.currentTimeMillis() + 15000;
        while (maps == null && System.currentTimeMillis() < end) {
            giveFix(30.2672, -97.7431);
            maps = started("com.google.android.maps.MapsActivity");
        }
        assertNotNull("Directions opens the maps app", maps);
        return maps;
    }

    private static void pickInDrawer(CustomApp_Home home, String entry) {
        android.view.Menu drawer = CustomApp_Home.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            if (drawer.getItem(i).getTitle().toString().equals(entry)) {
                drawer.performIdentifierAction(drawer.getItem(i).getItemId(), 0);
            }
        }
    }

    /** The next started activity of that class (or, with null, one started outside the app), within a second. */
    private static Intent started(String className) throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && (className == null ? next.getComponent() == null
                    : next.getComponent() != null && className.equals(next.getComponent().getClassName()))) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

}
