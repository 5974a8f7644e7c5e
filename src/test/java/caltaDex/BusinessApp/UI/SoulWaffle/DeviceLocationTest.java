package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.WebServiceStandIn;

/**
 * The device's location: HomeFragment7's Directions, with location allowed and a fix on the device,
 * opens the maps app from the address the fix resolves to, to the restaurant's address.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationTest {
    private WebServiceStandIn webServices;

    @After
    public void tearDown() {
        if (webServices != null) {
            webServices.close();
        }
    }

    @Test
    public void directionsOpensTheMapsAppFromTheDevicesAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        webServices = WebServiceStandIn.start(new File("stubs/webservice/home-infomenuslide-data.json"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Robolectric.buildActivity(ECloudBiz.class).setup();
        Robolectric.buildService(Internet_Service.class).create();
        Intent next = waitForStartedActivity(15000);
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class, next).setup().get();
        // The restaurant's address (the route's end) is shown once its request has come back.
        for (int i = 0; i < 100 && !shows(home, "12 Main Street"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        home.findViewById(R.id.directions).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2672);
        here.setLongitude(-97.7431);
        here.setTime(System.currentTimeMillis());
        Intent maps = null;
        long end = System.currentTimeMillis() + 15000;
        while (maps == null && System.currentTimeMillis() < end) {
            here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(new Location(here));
            maps = waitForStartedActivity(1000);
        }
        assertNotNull("Directions opens the maps app", maps);
        assertEquals("com.google.android.maps.MapsActivity", maps.getComponent().getClassName());
        // From the address the fix resolves to (the geocoder's), to the restaurant's.
        assertEquals("http://maps.google.com/maps?saddr=12, Main Street, Austin, TX, 78701"
                + "&daddr=12 Main Street,Austin,TX,78701", maps.getData().toString());
    }

    private static boolean shows(CustomApp_Home home, String text) {
        android.widget.TextView address = home.findViewById(R.id.Address);
        return address != null && address.getText().toString().contains(text);
    }

    private static Intent waitForStartedActivity(long ms) throws InterruptedException {
        Intent next = null;
        long end = System.currentTimeMillis() + ms;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }
}
