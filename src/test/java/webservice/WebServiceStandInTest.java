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
        // Closed after every test, since each test starts its own.
        standIn.close();
    }

    /** ECloudBiz's first two steps: the publish status and the app details of app 1001. */
    @Test
    public void startChainGetsPublishStatusAndAppDetails() throws Exception {
        // A relative path: ServiceRequest puts it under the app's own base URL.
        JSONObject status = call("MobileAppService.svc/json/CheckAppPublishStatus?APIKEY=YOUR_API_KEY",
                new JSONObject().put("AppId", "1001"));
        assertEquals("true", status.getJSONArray("appDetailsList").getJSONObject(0).getString("IsPublished"));

        JSONObject details = call("MobileAppservice.svc/json/getAppDetailsByAppId?APIKEY=YOUR_API_KEY",
                new JSONObject().put("AppId", "1001").put("DeviceName", "iPhone"));
        assertEquals("Soul Waffle", details.getJSONArray("appDetailsList").getJSONObject(0).getString("AppName"));

        // An app the data doesn't hold gets an empty list, not onError.
        JSONObject otherApp = call("MobileAppservice.svc/json/getAppDetailsByAppId?APIKEY=YOUR_API_KEY",
                new JSONObject().put("AppId", "999"));
        assertEquals(0, otherApp.getJSONArray("appDetailsList").length());
    }

    /** ECloudBiz's device registration: an InsertAppDevice post makes GetDevices list the device. */
    @Test
    public void postedDeviceIsListedByLaterGet() throws Exception {
        String devices = "https://www.apphost.example/Services/AppNotificationService.svc/json/GetDevices?APIKEY=YOUR_API_KEY";
        JSONObject query = new JSONObject("{\"AppId\":\"1001\",\"DeviceReqId\":\"token-1\",\"UserId\":\"\"}");
        // Empty before the post. This holds only because setUp reloads the sample data for each
        // test.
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
        // null here means onError was called. No answer at all fails inside call instead.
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
        // The answer is the assert message, so a failure shows what came back.
        assertTrue(answer, answer.contains("<AuthorizationError>no record matches"));
    }

    /** A coupon code is valid where the location's promotion codes hold it; another is refused. */
    @Test
    public void promotionCodeIsCheckedAgainstLocationCodes() throws Exception {
        String url = "https://services.example/Services/PromotionCodeService.svc/json/ValidatePromotionCode?APIKEY=YOUR_API_KEY";
        // LOCATION must be a location in the sample data whose promotion codes include WAFFLE1.
        JSONObject ok = call(url, new JSONObject().put("PromoCode", "WAFFLE1").put("LocationId", LOCATION));
        assertEquals("Valid Promotion Code", ok.getJSONObject("Already10Questions").getJSONArray("ResponseErrors")
                .getJSONObject(0).getString("SuccessMsg"));
        JSONObject refused = call(url, new JSONObject().put("PromoCode", "NOPE").put("LocationId", LOCATION));
        assertEquals("Invalid Promotion Code", refused.getJSONObject("Already10Questions").getJSONArray("ResponseErrors")
                .getJSONObject(0).getString("AuthorizationError"));
    }

    /** A posted order is in its user's order history, in the shape the history parses. */
    @Test
    public void postedOrderIsInUsersOrderHistory() throws Exception {
        xml("https://orders.example/Services/OrderService.svc/json/PostXml?APIKEY=YOUR_API_KEY",
                "<PostOrderRequest><Items><Items><ItemName>Classic Waffle</ItemName><Quantity>2</Quantity></Items></Items>"
                        + "<Orders><AppId>1001</AppId><LocationId>" + LOCATION + "</LocationId><TotalPrice>13.00</TotalPrice>"
                        + "<UserId>user-1</UserId></Orders><PostAction>InsertMobileOrderDetails</PostAction></PostOrderRequest>");
        String history = "<GetOrderRequest><AppId>1001</AppId><GetAction>AllOrdersByUserIdandAppId</GetAction><UserId>%s</UserId></GetOrderRequest>";
        String mine = xml("https://www.orders.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY", String.format(history, "user-1"));
        // AppName and City are not in the posted order, so they must come from the sample data for
        // app 1001 and LOCATION.
        assertTrue(mine, mine.contains("<GetUserOrdersList><Order><GenerateId>") && mine.contains("<ItemName>Classic Waffle</ItemName>")
                && mine.contains("<AppName>Soul Waffle</AppName>") && mine.contains("<City>Austin</City>"));
        String other = xml("https://www.orders.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY", String.format(history, "user-2"));
        // Another user's history is an empty list element, not a missing one.
        assertTrue(other, other.contains("<GetUserOrdersList></GetUserOrdersList>"));
    }

    /** A booked table slot is no longer offered for that date; other dates still offer it. */
    @Test
    public void bookedSlotIsNotOfferedAgain() throws Exception {
        String times = "<GetRestaurantAppRequest><Date>%s</Date><GetAction>GetLocationTimesByLocationId</GetAction><LocationId>"
                + LOCATION + "</LocationId><TableId>" + TABLE + "</TableId></GetRestaurantAppRequest>";
        String url = "https://www.reservation-service.example/Services/RestaurantAppService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
        // Booked through a different host from the one the times are read from.
        xml("https://www.cloudservice.example/Services/RestaurantAppService.svc/json/PostXml?APIKEY=YOUR_API_KEY",
                "<PostRestaurantAppRequest><PostAction>EmailForTableReservation</PostAction><RestaurantTableReservations><Date>2026-12-20"
                        + "</Date><StartTime>7:00 PM</StartTime><TableId>" + TABLE + "</TableId></RestaurantTableReservations></PostRestaurantAppRequest>");
        String booked = xml(url, String.format(times, "2026-12-20"));
        // 6:00 PM is still offered, which shows that only the booked slot is dropped, not every
        // slot.
        assertTrue(booked, booked.contains("6:00 PM") && !booked.contains("7:00 PM"));
        // The booking is tied to its date: the next day still offers 7:00 PM.
        assertTrue(xml(url, String.format(times, "2026-12-21")).contains("7:00 PM"));
    }

    /** A posted talk is listed with the app's talks. */
    @Test
    public void postedTalkIsListed() throws Exception {
        xml("https://www.talkservice.example/Services/TalkService.svc/json/PostXml?APIKEY=YOUR_API_KEY",
                "<PostTalkRequest><PostAction>InsertTalkProcess</PostAction><Talk><AppId>1001</AppId><Comments>Great coffee</Comments>"
                        + "<UserId>user-1</UserId><UserPicture></UserPicture></Talk></PostTalkRequest>");
        String talks = xml("https://www.appservices.example/Services/TalkService.svc/json/GetXml?APIKEY=YOUR_API_KEY",
                "<GetTalkRequest><AppId>1001</AppId><GetAction>TalksSelectByAppId</GetAction></GetTalkRequest>");
        // TalkId is not in the post, so the listing must give the talk an id.
        assertTrue(talks, talks.contains("<TalksListByAppId><Talk>") && talks.contains("<Comments>Great coffee</Comments>")
                && talks.contains("<TalkId>"));
    }

    /**
     * These must match a location and a table in the sample data. The valid promotion code and the
     * offered times depend on them.
     */
    private static final String LOCATION = "9b2d6c1e-0000-4000-8000-000000002001";
    private static final String TABLE = "7ab10001-0000-4000-8000-000000007001";

    /** Posts XML the XML callers' way (Apache DefaultHttpClient); the answer's text. */
    private static String xml(String url, String body) throws Exception {
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(body, "UTF-8"));
        // A new client per call. HttpClient doesn't throw on an error status, so any answer's body
        // comes back as text.
        return EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
    }

    /** Sends through the app's ServiceRequest; the answer, or null when onError was called. */
    private static JSONObject call(String path, JSONObject body) throws Exception {
        // Holders the anonymous listener can set. They are atomic so the loop sees the value
        // whichever thread sets it.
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
        // A cap of 10,000 ms, so a lost answer fails the test rather than hanging it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (response.get() == null && !failed.get() && System.currentTimeMillis() < deadline) {
            // Robolectric runs work posted to the main looper only when it is idled, and Volley
            // delivers answers there. Without this, neither callback would ever run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", response.get() != null || failed.get());
        // null exactly when onError was called.
        return response.get();
    }
}
