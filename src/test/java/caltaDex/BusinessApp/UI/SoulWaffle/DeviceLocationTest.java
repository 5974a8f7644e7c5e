package caltaDex.BusinessApp.UI.SoulWaffle;

import static app.home.HomeTemplatesTest.texts;
import static app.home.HomeTemplatesTest.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.home.LocationSearchFragment;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MultipleLocations;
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
import org.robolectric.shadows.ShadowLocationManager;

import webservice.WebServiceStandIn;

/**
 * The device's location. An app with two locations starts on the location list: with the location
 * allowed and a GPS fix downtown, the list shows both, nearest first, and a picked location opens its
 * own home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationTest {
    private static final String RIVERSIDE = "9b2d6c1e-0000-4000-8000-000000002002";

    private WebServiceStandIn webServices;

    @After
    public void tearDown() {
        if (webServices != null) {
            webServices.close();
        }
    }

    @Test
    public void bothLocationsAreListedAndAPickOpensThatLocationsHome() throws Exception {
        webServices = WebServiceStandIn.start(new File("stubs/webservice/locations-data.json"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(ECloudBiz.class).setup();
        Robolectric.buildService(Internet_Service.class).create();
        Intent next = waitForStartedActivity();
        assertEquals(MultipleLocations.class.getName(), next.getComponent().getClassName());
        // The location was allowed earlier, so the list goes straight to the device's fix.
        MultipleLocations locations = Robolectric.buildActivity(MultipleLocations.class, next).setup().get();

        ListView list = locations.findViewById(R.id.listview3);
        long end = System.currentTimeMillis() + 15000;
        while ((list.getAdapter() == null || list.getAdapter().getCount() < 2) && System.currentTimeMillis() < end) {
            giveFix(30.2672, -97.7431);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull("the nearby locations are listed", list.getAdapter());
        assertEquals(2, list.getAdapter().getCount());
        View downtown = list.getAdapter().getView(0, null, list);
        View riverside = list.getAdapter().getView(1, null, list);
        assertEquals("Downtown", text(downtown, R.id.restaurantname));
        assertEquals("Riverside", text(riverside, R.id.restaurantname));
        assertEquals("1800 E Riverside Drive, Austin", text(riverside, R.id.address));

        list.performItemClick(riverside, 1, 1);
        Intent home = waitForStartedActivity();
        assertNotNull("the pick opens the home", home);
        assertEquals(CustomApp_Home.class.getName(), home.getComponent().getClassName());
        assertEquals(RIVERSIDE, home.getStringExtra("locationid"));
        CustomApp_Home shown = Robolectric.buildActivity(CustomApp_Home.class, home).setup().get();
        for (int i = 0; i < 40 && !texts(shown.findViewById(R.id.frame)).contains("Contact Us"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        String pages = texts(shown.findViewById(R.id.frame));
        // Riverside's pages: the shared ones, none of Downtown's own (Events, Reserve Table ...).
        assertTrue(pages, pages.contains("Menu") && pages.contains("Contact Us"));
        assertFalse(pages, pages.contains("Events") || pages.contains("Reserve Table"));
    }

    @Test
    public void theMapLeavesOutALocationWithNoCoordinatesAndItsMarkerOpensTheRightOne() throws Exception {
        // Downtown (the nearest) comes back with no latitude.
        File data = File.createTempFile("locations", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), new String(Files.readAllBytes(new File("stubs/webservice/locations-data.json").toPath()),
                StandardCharsets.UTF_8).replaceFirst("\"Latitude\": \"30.2672\"", "\"Latitude\": null").getBytes(StandardCharsets.UTF_8));
        webServices = WebServiceStandIn.start(data);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(ECloudBiz.class).setup();
        Robolectric.buildService(Internet_Service.class).create();
        MultipleLocations locations = Robolectric.buildActivity(MultipleLocations.class, waitForStartedActivity()).setup().get();
        ListView list = locations.findViewById(R.id.listview3);
        for (long end = System.currentTimeMillis() + 15000; (list.getAdapter() == null || list.getAdapter().getCount() < 2
                || AppController.progressHud.isShowing()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            giveFix(30.2672, -97.7431);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        locations.findViewById(R.id.switch_to_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LocationSearchFragment.googleMap.getMarkers().size());
        LocationSearchFragment.googleMap.clickMarker(LocationSearchFragment.googleMap.getMarkers().get(0));
        assertEquals(RIVERSIDE, waitForStartedActivity().getStringExtra("locationid"));
    }

    /** The device's GPS fix, as the location provider reports it. */
    public static void giveFix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager lm = shadowOf(manager);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            lm.setLocationEnabled(true);
            lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        lm.simulateLocation(fix);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
