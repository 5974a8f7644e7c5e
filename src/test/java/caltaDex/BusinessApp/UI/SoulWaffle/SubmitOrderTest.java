package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.CartItem;
import app.menu.MenuDataStore;
import app.menu.ReportEntry;
import app.menu.StoredValue;
import app.widget.OptionItem2;
import caltaDex.BusinessApp.utills.Internet_Service;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import webservice.WebServiceStandIn;

/**
 * Checkout: the cart lines the item screen stored are listed with the totals the screen computes
 * (tax from the location's general settings), a quantity change and a removal update them, and
 * placing the order posts it to the order service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubmitOrderTest {
    /**
     * Location loc-1 is taxed at 10 percent. The setUp location id must match it for the tax to
     * apply.
     */
    private static final String DATA = "{"
            + "\"RestaurantAppService/GeneralSettings\": {\"GeneralsettingsList\": [{\"LocationId\":\"loc-1\",\"Tax\":\"10\",\"Taxlabel\":\"Tax\"}]},"
            + "\"PromotionCodeService/RestaurantPromotionCodes\": {\"AllPromotionCodeList\": [{\"LocationId\":\"loc-1\","
            + "\"PromoCode\":\"SAVE2\",\"DiscountAmount\":\"2\",\"DiscountType\":\"Amount\",\"Requireuseraccount\":\"false\"}]}"
            + "}";

    private WebServiceStandIn standIn;
    private Application app;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("checkout-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        app.getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        app.getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", "PickUp").commit();
        Internet_Service.update(app);
        // MenuDataStore keeps the cart in static lists that survive between tests. It is emptied
        // before the lines are added and again in tearDown.
        new MenuDataStore().clearAll();
        // Two lines, stored the way the item screen's add-to-cart stores them.
        addLine("item-1", "Belgian Waffle", 2, 6.25);
        addLine("item-2", "Iced Coffee", 1, 3.00);
    }

    @After
    public void tearDown() {
        new MenuDataStore().clearAll();
        standIn.close();
    }

    /**
     * Stores one cart line. Every list is set with the same index -1, so each list holds one entry
     * per line. For 2 × 6.25 the title is "$12.5", the description "2" and the url "6.25". The
     * title comes from plain double concatenation and is not formatted.
     */
    private static void addLine(String id, String name, int quantity, double unit) {
        MenuDataStore store = new MenuDataStore();
        store.setPriceAt(-1, name);
        store.setCodeAt(-1, id);
        store.setRemarkAt(-1, "tp-1");
        MenuDataStore.setTimeAt(-1, "false");
        store.setAddressAt(-1, "0");
        store.setPhoneAt(-1, "");
        store.setTitleAt(-1, "$" + quantity * unit);
        store.setDescriptionAt(-1, String.valueOf(quantity));
        store.setUrlAt(-1, String.valueOf(unit));
        // The per-line option lists the options screen stores with every line (none chosen here).
        MenuDataStore.setRowAt(-1, new HashMap<String, String>());
        MenuDataStore.setGroupedItemAt(-1, new HashMap<String, List<CartItem>>());
        MenuDataStore.setEntryListAt(-1, new ArrayList<CartItem>());
        MenuDataStore.setLineAt(-1, new ArrayList<String>());
        MenuDataStore.setNotesListAt(-1, new ArrayList<String>());
        MenuDataStore.setOrderSummaryAt(-1, new ArrayList<String>());
        MenuDataStore.setGroupAt(-1, new ArrayList<String>());
        MenuDataStore.setItemMapAt(-1, new HashMap<String, ArrayList<CartItem>>());
        MenuDataStore.setSectionMapAt(-1, new HashMap<String, ArrayList<StoredValue>>());
        MenuDataStore.setOptionMapAt(-1, new HashMap<String, ArrayList<ReportEntry>>());
        MenuDataStore.setExtraMapAt(-1, new HashMap<String, ArrayList<OptionItem2>>());
        MenuDataStore.setNestedMapAt(-1, new HashMap<String, ArrayList<HashMap<String, String>>>());
    }

    /**
     * The sleep gives work off the main thread real time. idle() then runs whatever that work
     * posted to the main looper.
     */
    private static void settle(SubmitOrder order, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(SubmitOrder order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    @Test
    public void cartShowsTotalsAndPlacedOrderIsPosted() throws Exception {
        Intent intent = new Intent(app, SubmitOrder.class).putExtra("UserId", "user-1").putExtra("UserEmail", "sam@mail.example");
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class, intent).setup().get();
        // taxPercent stays 0 until the general settings arrive. This waits up to 100 rounds, about
        // 5 s.
        for (int i = 0; i < 100 && order.taxPercent == 0; i++) settle(order, 1);

        ListView lines = order.findViewById(R.id.submit_order_lines);
        assertEquals(2, lines.getAdapter().getCount());
        // Subtotal 2 × 6.25 + 3.00 = 15.50, tax 10 % = 1.55, total 17.05.
        assertEquals("$15.50", text(order, R.id.submit_order_subtotal));
        assertEquals("$1.55", text(order, R.id.submit_order_tax));
        assertEquals("$17.05", text(order, R.id.submit_order_total));

        // One more coffee, then the waffles removed.
        shadowOf(lines).populateItems();
        View coffee = lines.getChildAt(1);
        coffee.findViewById(R.id.submit_order_row_plus).performClick();
        assertEquals("2", MenuDataStore.descriptions.get(1));
        assertEquals("$18.50", text(order, R.id.submit_order_subtotal));
        shadowOf(lines).populateItems();
        lines.getChildAt(0).findViewById(R.id.submit_order_row_remove).performClick();
        assertEquals(1, lines.getAdapter().getCount());
        // Only 2 coffees remain: 6.00, plus 10 % tax 0.60, for a total of 6.60.
        assertEquals("$6.00", text(order, R.id.submit_order_subtotal));
        assertEquals("$6.60", text(order, R.id.submit_order_total));

        order.findViewById(R.id.submit_order_submit).performClick();
        // The message stays empty until the post answers. This waits up to 200 rounds, about 10 s.
        for (int i = 0; i < 200 && text(order, R.id.submit_order_message).isEmpty(); i++) settle(order, 1);
        assertTrue(text(order, R.id.submit_order_message), text(order, R.id.submit_order_message).startsWith("Thank you!"));
        // The cart is cleared once the order is accepted.
        assertTrue(MenuDataStore.titles.isEmpty());

        // The posted order is read from WebServiceStandIn's private docs map, under the path in
        // lower case.
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        JsonObject stored = ((Map<String, JsonObject>) f.get(standIn)).get("orderservice/postxml");
        assertNotNull(stored);
        String s = stored.toString();
        assertTrue(s, s.contains("item-2") && s.contains("6.60") && s.contains("user-1") && !s.contains("item-1"));
    }
}
