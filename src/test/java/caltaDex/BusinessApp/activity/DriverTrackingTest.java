package caltaDex.BusinessApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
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
 * Following an order's driver: the map shows the driver where the user service says, and the
 * marker moves when a later poll reports a new position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = caltaDex.BusinessApp.UI.SoulWaffle.AppController.class)
public class DriverTrackingTest {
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
    public void driverMarkerFollowsReportedPosition() throws Exception {
        // The extras TrackMeClass puts on its Intent when the order has a driver.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverTracking.class)
                .putExtra("DriverId", "D1").putExtra("DriverName", "Bob").putExtra("OrderId", "O1");
        DriverTracking screen = Robolectric.buildActivity(DriverTracking.class, intent).setup().get();
        waitFor("driver marker", () -> DriverTracking.driverMarker != null);
        assertEquals(new LatLng(30.2672, -97.7431), DriverTracking.driverMarker.getPosition());
        assertEquals("Bob", DriverTracking.driverMarker.getTitle());
        // The delivery point can't be geocoded here (no maps service); the driver is followed anyway.
        waitFor("polling", () -> screen.timer != null);

        setDriverPosition("30.2800", "-97.7500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        LatLng moved = new LatLng(30.28, -97.75);
        waitFor("poll answer", () -> moved.equals(screen.startLatLng));
        // The marker slides there over the next 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        LatLng at = DriverTracking.driverMarker.getPosition();
        assertEquals(30.28, at.latitude, 1e-4);
        assertEquals(-97.75, at.longitude, 1e-4);
        assertTrue(screen.pollCount >= 1);
        assertNotNull(DriverTracking.map);
    }

    /** An order picked up by a driver whose profile the user service doesn't list: the card shows no date. */
    @Test
    public void pickedUpOrderShowsWithoutTheDriverProfile() throws Exception {
        JsonObject status = new JsonObject();
        for (String[] f : new String[][] {{"GenerateId", "O1"}, {"AssignedUserName", "Bob"}, {"AssignedTo", "D1"},
                {"ConfirmedUserName", "Kim"}, {"CompletedUserName", ""}, {"PickedUpUserName", "Bob"},
                {"PickedUpBy", "D1"}, {"TransitUserName", ""}, {"DeliveredUserName", ""}}) {
            status.addProperty(f[0], f[1]);
        }
        JsonObject claim = new JsonObject();
        claim.add("OrderClaimStatus", status);
        JsonObject doc = new JsonObject();
        doc.add("orderClaimStatusByOrderId", claim);
        Map<String, JsonObject> docs = docs();
        synchronized (docs) {
            docs.put("orderservice/getxml/getorderclaimstatusbyorderid", doc);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackMeClass.class).putExtra("Orderid", "O1");
        TrackMeClass screen = Robolectric.buildActivity(TrackMeClass.class, intent).setup().get();
        waitFor("status load", () -> screen.runnable != null);
        assertEquals("Bob", screen.pickedupusername);
        assertEquals("", screen.driverSince.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private Map<String, JsonObject> docs() throws Exception {
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        return (Map<String, JsonObject>) f.get(standIn);
    }

    /** The user service now reports the driver at another place. */
    @SuppressWarnings("unchecked")
    private void setDriverPosition(String lat, String lng) throws Exception {
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        Map<String, JsonObject> docs = (Map<String, JsonObject>) f.get(standIn);
        synchronized (docs) {
            JsonObject driver = docs.get("userservice/getdrivertrackaddressbydriverid")
                    .getAsJsonArray("DriverinofList").get(0).getAsJsonObject();
            driver.addProperty("Latitude", lat);
            driver.addProperty("Longitude", lng);
        }
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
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
