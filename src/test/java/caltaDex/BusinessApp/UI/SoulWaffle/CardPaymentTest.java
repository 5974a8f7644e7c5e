package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import webservice.WebServiceStandIn;

/**
 * A card payment on the provider's page (InstamojoPayment) that the provider answers cancelled
 * ends unpaid: the app says the payment failed, deletes the pending order from the order service
 * and closes the page without going on to the order confirmation. Nothing in the app starts this
 * screen (see the README), so the test starts it with the extras the screen reads, and plays the
 * provider's page, which sends the browser back with Status=Cancel (it never pays).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class CardPaymentTest {
    private static final String DATA = "{\"OrderService/PostXml\": {\"Orders\": [{\"GenerateId\":\"g-77\","
            + "\"Orders\":{\"AppId\":\"1001\",\"UserId\":\"user-1\",\"OrderPaymentStatus\":\"false\",\"TotalPrice\":\"7.00\"}}]}}";

    private WebServiceStandIn standIn;

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void cancelledCardPaymentEndsUnpaidAndSaysSo() throws Exception {
        File data = File.createTempFile("payment-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        Application app = RuntimeEnvironment.getApplication();
        String page = "https://payments.example/pay/g-77";
        Intent intent = new Intent(app, InstamojoPayment.class).putExtra("url", page).putExtra("NewOrderId", "g-77")
                .putExtra("Guestlogin", "Guestlogin").putExtra("OrderType", "PickUp").putExtra("UserId", "user-1");
        InstamojoPayment payment = Robolectric.buildActivity(InstamojoPayment.class, intent).setup().get();
        WebView web = payment.findViewById(R.id.webview1);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // The provider's page returns to the shop with the payment cancelled.
        ShadowToast.reset();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.orderhost.example/PaymentReturn.aspx?Status=Cancel"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Payment was Failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertEquals(0, standIn.document("OrderService/PostXml").getAsJsonArray("Orders").size());
    }

    @Test
    public void opensWithAShownTitleInAFontOutsideTheListedOnes() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PageStyles", 0).edit().putString("PageStylesShowTitle", "true")
                .putString("PageStylesTitleBarFont", "Helvetica").commit();
        String page = "https://payments.example/pay/g-77";
        Intent intent = new Intent(app, InstamojoPayment.class).putExtra("url", page).putExtra("Guestlogin", "Guestlogin");
        InstamojoPayment payment = Robolectric.buildActivity(InstamojoPayment.class, intent).setup().get();
        assertEquals(page, shadowOf((WebView) payment.findViewById(R.id.webview1)).getLastLoadedUrl());
    }
}
