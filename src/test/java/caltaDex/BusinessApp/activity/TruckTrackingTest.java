package caltaDex.BusinessApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import webservice.WebServiceStandIn;

/**
 * The food-truck map: the user's location (set on the device) is marked, each truck the user
 * service lists gets a marker, and a truck's marker moves when the service reports it elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = caltaDex.BusinessApp.UI.SoulWaffle.AppController.class)
public class TruckTrackingTest {
    private WebServiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = WebServiceStandIn.start(new File("src/test/resources/addresses/data.json"));
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void userLocationAndMovingTruck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.getSharedPreferences("Homesettings", Context.MODE_PRIVATE).edit().putString("AppId", "1001").commit();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(-97.75);
        here.setTime(System.currentTimeMillis());
        // The provider is enabled and the fix is set before the screen starts, so the user's
        // location is already there.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);

        TruckTracking screen = Robolectric.buildActivity(TruckTracking.class).setup().get();
        // markers holds only truck markers. The user's own marker is not in it.
        waitFor("truck marker", () -> screen.markers.size() == 1);
        // The map's camera is centred on the simulated fix, 30.25, -97.75.
        assertEquals(new LatLng(30.25, -97.75), screen.state.target);
        // Two markers on the map: the user's and the one truck.
        assertEquals(2, TruckTracking.googleMap.getMarkers().size());
        Marker truck = screen.markers.get(0);
        // This is the first DriverList entry of businessdriverslist in addresses/data.json.
        assertEquals(new LatLng(30.27, -97.74), truck.getPosition());

        // "30.2900" and "-97.7200" parse to exactly 30.29 and -97.72, which the exact LatLng
        // comparison below needs.
        setTruckPosition("30.2900", "-97.7200");
        // Moves the main looper's clock on so the next poll can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("poll answer", () -> screen.drivers.size() == 1
                && new LatLng(30.29, -97.72).equals(screen.drivers.get(0).location));
        // Idles 5.5 s past the poll answer, so the marker's movement has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        // truck was fetched before the poll, so this checks that the existing marker moved rather
        // than a new one being added.
        assertEquals(30.29, truck.getPosition().latitude, 1e-4);
        assertEquals(-97.72, truck.getPosition().longitude, 1e-4);
    }

    @SuppressWarnings("unchecked")
    private void setTruckPosition(String lat, String lng) throws Exception {
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        Map<String, JsonObject> docs = (Map<String, JsonObject>) f.get(standIn);
        // Both coordinates change under the map's lock, as in DriverTrackingTest.
        synchronized (docs) {
            // The document and a non-empty DriverList must exist, or this throws.
            JsonObject truck = docs.get("userservice/businessdriverslist").getAsJsonArray("DriverList").get(0)
                    .getAsJsonObject();
            truck.addProperty("Latitude", lat);
            truck.addProperty("Longitude", lng);
        }
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs callbacks posted from background threads before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
