package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.menu.MenuDataStore;
import caltaDex.BusinessApp.utills.Internet_Service;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import webservice.WebServiceStandIn;

/** Checkout's coupon: a code the location holds takes its discount off the total; an unknown one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class CheckoutPromoTest {
    private static final String DATA = "{\"PromotionCodeService/RestaurantPromotionCodes\": {\"AllPromotionCodeList\": [{\"LocationId\":\"loc-1\","
            + "\"PromoCode\":\"SAVE2\",\"DiscountAmount\":\"2\",\"DiscountType\":\"Amount\",\"Requireuseraccount\":\"false\"}]}}";

    private WebServiceStandIn standIn;

    @After
    public void tearDown() {
        // Cart lines outlive this test's objects, so they are cleared here to keep them out of the
        // next test.
        new MenuDataStore().clearAll();
        standIn.close();
    }

    /**
     * The sleep gives background requests time to answer; idle then runs what they posted to the
     * main looper.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void apply(SubmitOrder order, String code) throws InterruptedException {
        // Reset so the toast count and latest toast belong to this code only.
        ShadowToast.reset();
        ((EditText) order.findViewById(R.id.submit_order_promo_input)).setText(code);
        order.findViewById(R.id.submit_order_promo_button).performClick();
        // Stops early once the submit button is enabled or a toast shows, at most 100 rounds of
        // about 50 ms; the settle after it runs what is still queued.
        for (int i = 0; i < 100 && !order.submitButton.isEnabled() && ShadowToast.shownToastCount() == 0; i++) settle();
        settle();
    }

    @Test
    public void knownCodeLowersTotalUnknownCodeIsRefused() throws Exception {
        File data = File.createTempFile("promo-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        app.getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        app.getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", "PickUp").commit();
        Internet_Service.update(app);
        MenuDataStore store = new MenuDataStore();
        store.clearAll();
        // The -1 setters fill one cart line; before any code the total reads $12.50.
        store.setPriceAt(-1, "Belgian Waffle");
        store.setCodeAt(-1, "item-1");
        MenuDataStore.setTimeAt(-1, "false");
        store.setTitleAt(-1, "$12.50");
        store.setDescriptionAt(-1, "2");

        Intent intent = new Intent(app, SubmitOrder.class).putExtra("UserId", "user-1");
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class, intent).setup().get();
        // The cart loads asynchronously; the total is read only once lines are there.
        for (int i = 0; i < 100 && order.cartLines.isEmpty(); i++) settle();
        TextView total = order.findViewById(R.id.submit_order_total);
        assertEquals("$12.50", total.getText().toString());

        apply(order, "NOPE");
        assertEquals("Invalid Promotion Code", ShadowToast.getTextOfLatestToast());
        assertEquals("$12.50", total.getText().toString());

        apply(order, "SAVE2");
        assertEquals("-$2.00", ((TextView) order.findViewById(R.id.submit_order_discount)).getText().toString());
        // 12.50 - 2.00 = 10.50; the refused code before it left the total unchanged.
        assertEquals("$10.50", total.getText().toString());
    }
}
