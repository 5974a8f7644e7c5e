package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import caltaDex.BusinessApp.utills.Internet_Service;
import webservice.WebServiceStandIn;

/**
 * Shared set-up of the information-screen tests: the web-service stand-in serving
 * src/test/resources/infoscreens/data.json, the app's stored settings for app 1001 at location L1
 * (what the start and home screens store), and the online flags Internet_Service sets.
 */
public abstract class InfoScreensTestBase {
    protected WebServiceStandIn standIn;
    protected Application app;

    @Before
    public void startStandInAndStoreSettings() throws Exception {
        standIn = WebServiceStandIn.start(new File("src/test/resources/infoscreens/data.json"));
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the settings are in place before a test builds its
        // screen. The preference names must match the ones the screens read.
        app.getSharedPreferences("Homesettings", Context.MODE_PRIVATE).edit()
                .putString("AppId", "1001").putString("AppName", "Soul Waffle")
                .putString("CompanyId", "C1001").commit();
        app.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).edit()
                .putString("locationid", "L1").commit();
        // These flags are set directly instead of through a connectivity check, so the screens
        // treat the app as online.
        Internet_Service.isConnected = true;
        Internet_Service.isFirstRun = true;
        Internet_Service.isOnline = true;
        Internet_Service.m = true;
    }

    @After
    public void stopStandIn() {
        // If start() threw, standIn is still null and there is nothing to close.
        if (standIn != null) {
            standIn.close();
        }
    }

    /** The extras the home screen puts on every page Intent (user fields empty: not signed in). */
    protected static Intent pageIntent(Class<?> screen, String pageName, String pageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The (String) cast picks putExtra(String, String). A bare null would be an ambiguous
        // call.
        for (String k : new String[]{"CompanyName", "EMPLOYEEUSERID", "EMPLOYEENAME", "EMPLOYEEMAILID", "UserId",
                "FirstName", "UserEmail", "LastName", "Logo", "AddressId", "KEY_COMPANYID"}) {
            intent.putExtra(k, (String) null);
        }
        intent.putExtra("PageName", pageName);
        intent.putExtra("AppName", "Soul Waffle");
        intent.putExtra("AppId", "1001");
        intent.putExtra("PageId", pageId);
        return intent;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Polling is limited to 15 s, and the test then fails with the name of what it waited for.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs callbacks already posted by background threads, and the 20 ms
            // sleep lets those threads make progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling continues until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The stand-in's current record document under a key such as "EmailService/SendEmailWithAttachements". */
    @SuppressWarnings("unchecked")
    protected JsonObject storedDocument(String key) throws Exception {
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        Map<String, JsonObject> docs = (Map<String, JsonObject>) f.get(standIn);
        // The map is read under its own lock, and a deep copy is returned, so later posts do not
        // change the caller's object.
        synchronized (docs) {
            // Keys are stored in lower case. Locale.ROOT keeps the lowering independent of the
            // device locale, so "PostXml" becomes "postxml".
            JsonObject d = docs.get(key.toLowerCase(java.util.Locale.ROOT));
            return d == null ? null : d.deepCopy();
        }
    }
}
