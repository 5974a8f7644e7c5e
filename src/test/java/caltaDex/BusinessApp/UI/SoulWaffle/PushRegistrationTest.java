package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * Push registration: the start stores this install's token as regId and registers the device with
 * the business's notification service; signed in, the GetDevices lookup registers it under the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    /**
     * Used both in the sign-in prefs and in the served device list, so the GetDevices lookup
     * matches this user.
     */
    private static final String USER = "0b5e0001-0000-4000-8000-000000008001";

    private WebServiceStandIn webServices;

    @After
    public void tearDown() {
        if (webServices != null) {
            webServices.close();
        }
    }

    @Test
    public void theStartRegistersThisInstallsToken() throws Exception {
        JsonObject device = startAndWaitForDevice("[]");
        // The same token is expected as the stored `regId` and as the registered `DeviceReqId`.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, prefs("CustomApp_firebase").getString("regId", null));
        assertEquals(token, device.get("DeviceReqId").getAsString());
        assertEquals("1001", device.get("AppId").getAsString());
        assertEquals("00000000-0000-0000-0000-000000000000", device.get("UserId").getAsString());
    }

    @Test
    public void aSignedInStartRegistersTheDeviceUnderTheUser() throws Exception {
        signIn();
        JsonObject device = startAndWaitForDevice("[]");
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), device.get("DeviceReqId").getAsString());
        assertEquals(USER, device.get("UserId").getAsString());
    }

    @Test
    public void aDeviceTheServiceListsForTheUserIsNotRegisteredAgain() throws Exception {
        signIn();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The service already lists this token for `USER` as D1. Still one entry, still D1, means
        // no second registration was made.
        JsonObject device = startAndWaitForDevice("[{\"AppId\": \"1001\", \"DeviceReqId\": \"" + token
                + "\", \"UserId\": \"" + USER + "\", \"DeviceId\": \"D1\"}]");
        assertEquals("D1", device.get("DeviceId").getAsString());
    }

    /** Prefs as a sign-in leaves them. */
    private static void signIn() {
        prefs("Signindetails").edit().putString("signinval", "Usertrue").commit();
        prefs("SigninUserdetails").edit().putString("UserId", USER).commit();
    }

    /**
     * Serves the given device list, starts the app as a user does and lets it run (5 s); answers
     * the one device then listed.
     */
    private JsonObject startAndWaitForDevice(String devices) throws Exception {
        // The data holds only the GetDevices list; reading it back after the run shows what the
        // app registered.
        File file = File.createTempFile("push-data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "{\"AppNotificationService/GetDevices\": {\"NotificationDeviceList\": "
                + devices + "}}", StandardCharsets.UTF_8);
        webServices = WebServiceStandIn.start(file);
        Robolectric.buildActivity(ECloudBiz.class).setup();
        // Runs the full 5 s, with nothing to wait on, so a registration slower than that fails the
        // size check.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        JsonArray listed = webServices.document("AppNotificationService/GetDevices").getAsJsonArray("NotificationDeviceList");
        // Exactly one entry: a second one means the device was registered twice. The message shows
        // the list on failure.
        assertEquals(listed.toString(), 1, listed.size());
        return listed.get(0).getAsJsonObject();
    }

    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
