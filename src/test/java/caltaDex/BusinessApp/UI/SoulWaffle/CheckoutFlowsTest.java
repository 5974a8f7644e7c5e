package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.menu.MenuDataStore;
import caltaDex.BusinessApp.utills.Internet_Service;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import webservice.WebServiceStandIn;

/**
 * Checking out without signing in: a coupon that needs an account is refused with the app's
 * message and OK places the order without it; a refused coupon leaves the coupon button usable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class CheckoutFlowsTest {
    /**
     * The stub gives a 10% tax for loc-1 and one $2 coupon, MEMBERS2, that needs a user account.
     */
    private static final String DATA = "{\"RestaurantAppService/GeneralSettings\": {\"GeneralsettingsList\": [{\"LocationId\":\"loc-1\",\"Tax\":\"10\"}]},"
            + "\"PromotionCodeService/RestaurantPromotionCodes\": {\"AllPromotionCodeList\": [{\"LocationId\":\"loc-1\","
            + "\"PromoCode\":\"MEMBERS2\",\"DiscountAmount\":\"2\",\"DiscountType\":\"Amount\",\"Requireuseraccount\":\"true\"}]}}";

    private WebServiceStandIn standIn;
    private Application app;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("checkout-flows", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        app = RuntimeEnvironment.getApplication();
        // The location id must equal the stub's LocationId, or no tax or coupon applies.
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        app.getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        app.getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", "PickUp").commit();
        Internet_Service.update(app);
        MenuDataStore store = new MenuDataStore();
        store.clearAll();
        store.setPriceAt(-1, "Belgian Waffle");
        store.setCodeAt(-1, "item-1");
        MenuDataStore.setTimeAt(-1, "false");
        store.setTitleAt(-1, "$12.50");
        store.setDescriptionAt(-1, "2");
    }

    @After
    public void tearDown() {
        new MenuDataStore().clearAll();
        standIn.close();
    }

    /**
     * The sleep lets background requests answer; idle then runs the callbacks they posted.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SubmitOrder order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    private static SubmitOrder open(Intent intent) throws InterruptedException {
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class, intent).setup().get();
        // Waits until the cart is loaded and the tax has arrived, since a taxPercent of 0 means
        // not loaded yet. Gives up after 100 rounds.
        for (int i = 0; i < 100 && (order.cartLines.isEmpty() || order.taxPercent == 0); i++) settle();
        return order;
    }

    @Test
    public void guestIsToldCouponNeedsAccountAndOrderIsPlacedWithoutIt() throws Exception {
        // Started as the menu's cart button starts it for a person who has not signed in.
        SubmitOrder order = open(new Intent(app, SubmitOrder.class));
        // The $12.50 line plus the stub's 10% tax ($1.25) comes to $13.75.
        assertEquals("$13.75", text(order, R.id.submit_order_total));

        ((EditText) order.findViewById(R.id.submit_order_promo_input)).setText("MEMBERS2");
        // With no UserId extra the person counts as a guest, so the account-only coupon is
        // refused.
        order.findViewById(R.id.submit_order_promo_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("You need to have user account to use MEMBERS2 Coupon. Please login to apply Coupon.",
                shadowOf(dialog).getMessage().toString());

        // OK places the order straight away, without the coupon.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && text(order, R.id.submit_order_message).isEmpty(); i++) settle();
        assertTrue(text(order, R.id.submit_order_message), text(order, R.id.submit_order_message).startsWith("Thank you!"));

        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        JsonObject stored = ((Map<String, JsonObject>) f.get(standIn)).get("orderservice/postxml");
        String s = stored.toString();
        // The posted order keeps the undiscounted $13.75 and carries no coupon.
        assertTrue(s, s.contains("13.75") && !s.contains("MEMBERS2") && s.contains("item-1"));
    }

    @Test
    public void refusedCouponLeavesCouponButtonUsable() throws Exception {
        SubmitOrder order = open(new Intent(app, SubmitOrder.class).putExtra("UserId", "user-1"));
        ShadowToast.reset();
        ((EditText) order.findViewById(R.id.submit_order_promo_input)).setText("NOPE");
        order.findViewById(R.id.submit_order_promo_button).performClick();
        // Submit is disabled while the coupon is being checked.
        assertTrue(!order.submitButton.isEnabled());
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) settle();
        assertEquals("Invalid Promotion Code", ShadowToast.getTextOfLatestToast());
        // After a refusal both buttons must be usable again.
        assertTrue(order.promoButton.isEnabled() && order.submitButton.isEnabled());

        // A signed-in person may use the account-only code.
        ((EditText) order.findViewById(R.id.submit_order_promo_input)).setText("MEMBERS2");
        order.findViewById(R.id.submit_order_promo_button).performClick();
        for (int i = 0; i < 100 && !order.submitButton.isEnabled(); i++) settle();
        // The $2 is taken off the taxed total: $13.75 - $2.00 = $11.75.
        assertEquals("-$2.00", text(order, R.id.submit_order_discount));
        assertEquals("$11.75", text(order, R.id.submit_order_total));
    }
}
