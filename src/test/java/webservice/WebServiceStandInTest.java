package webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import network.ResponseListener;
import network.ServiceRequest;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web-service stand-in with the sample data, reached the app's ways over HTTPS: the app's
 * ServiceRequest (Volley) for relative paths and full URLs, and Apache HttpClient for XML posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceStandInTest {
    private WebServiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    /** ECloudBiz's first two steps: the publish status and the app details of app 1001. */
    @Test
    public void startChainGetsPublishStatusAndAppDetails() throws Exception {
        JSONObject status = call("MobileAppService.svc/json/CheckAppPublishStatus?APIKEY=YOUR_API_KEY",
                new JSONObject().put("AppId", "1001"));
        assertEquals("true", status.getJSONArray("appDetailsList").getJSONObject(0).getString("IsPublished"));

        JSONObject details = call("MobileAppservice.svc/json/getAppDetailsByAppId?APIKEY=YOUR_API_KEY",
                new JSONObject().put("AppId", "1001").put("DeviceName", "iPhone"));
        assertEquals("Soul Waffle", details.getJSONArray("appDetailsList").getJSONObject(0).getString("AppName"));

        JSONObject otherApp = call("MobileAppservice.svc/json/getAppDetailsByAppId?APIKEY=YOUR_API_KEY",
                new JSONObject().put("AppId", "999"));
        assertEquals(0, otherApp.getJSONArray("appDetailsList").length());
    }

    /** ECloudBiz's device registration: an InsertAppDevice post makes GetDevices list the device. */
    @Test
    public void postedDeviceIsListedByLaterGet() throws Exception {
        String devices = "https://www.apphost.example/Services/AppNotificationService.svc/json/GetDevices?APIKEY=YOUR_API_KEY";
        JSONObject query = new JSONObject("{\"AppId\":\"1001\",\"DeviceReqId\":\"token-1\",\"UserId\":\"\"}");
        assertEquals(0, call(devices, query).getJSONArray("NotificationDeviceList").length());

        call("https://www.apphost.example/Services/AppNotificationService.svc/json/InsertAppDevice?APIKEY=YOUR_API_KEY",
                new JSONObject("{\"AppNotificationDeviceInfo\":{\"AppId\":\"1001\",\"DeviceType\":\"Android 1.0\","
                        + "\"DeviceReqId\":\"token-1\",\"UserId\":\"\"}}"));

        JSONObject after = call(devices, query);
        assertEquals(1, after.getJSONArray("NotificationDeviceList").length());
        assertEquals("Android 1.0", after.getJSONArray("NotificationDeviceList").getJSONObject(0).getString("DeviceType"));
    }

    /** A method the data doesn't answer: ServiceRequest calls onError. */
    @Test
    public void unansweredRequestGetsErrorAnswer() throws Exception {
        assertEquals(null, call("MobileAppService.svc/json/GetSliderImages?APIKEY=YOUR_API_KEY",
                new JSONObject().put("AppId", "1001")));
    }

    /**
     * The XML callers' way (Apache DefaultHttpClient over HTTPS): an update of a user the data
     * doesn't hold comes back with an AuthorizationError.
     */
    @Test
    public void xmlCallerReadsAuthorizationError() throws Exception {
        HttpPost post = new HttpPost("https://api.acme.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
        post.setEntity(new StringEntity("<UpdateUserRequest><User><Action>UpdateProfile</Action><UserId>7</UserId>"
                + "</User></UpdateUserRequest>", "UTF-8"));
        String answer = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
        assertTrue(answer, answer.contains("<AuthorizationError>no record matches"));
    }

    /** Sends through the app's ServiceRequest; the answer, or null when onError was called. */
    private static JSONObject call(String path, JSONObject body) throws Exception {
        AtomicReference<JSONObject> response = new AtomicReference<>();
        AtomicBoolean failed = new AtomicBoolean();
        new ServiceRequest().send(new ResponseListener() {
            @Override
            public void onResponse(JSONObject json, String method) {
                response.set(json);
            }

            @Override
            public void onError() {
                failed.set(true);
            }
        }, body, path, "test");
        long deadline = System.currentTimeMillis() + 10_000;
        while (response.get() == null && !failed.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", response.get() != null || failed.get());
        return response.get();
    }
}
