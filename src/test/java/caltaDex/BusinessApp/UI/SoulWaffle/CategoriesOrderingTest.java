package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.TemplateFragment;
import app.menu.MenuDataStore;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MenuListsOptionsActivity;
import caltaDex.BusinessApp.utills.Internet_Service;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceStandIn;

/**
 * The "RestaurantwithCategories" home template lists the menu's categories; an item ordered with a
 * choice through the Lonestar item and options screens reaches the checkout as a line with the
 * choice and its total, and Place Order posts it with the choice's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesOrderingTest {
    private static final String ITEM = "17e00001-0000-4000-8000-000000005001";
    private WebServiceStandIn standIn;

    @After
    public void tearDown() {
        new MenuDataStore().clearAll();
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    public void templateListsCategoriesAndALonestarItemWithAChoiceReachesTheCheckout() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/home-categories-data.json"));
        Robolectric.buildActivity(ECloudBiz.class).setup();
        Robolectric.buildService(Internet_Service.class).create();
        Intent next = waitForStartedActivity();
        assertNotNull("the start opens the home screen", next);
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class, next).setup().get();
        for (int i = 0; i < 60 && !texts(home.findViewById(R.id.frame)).contains("Drinks"); i++) {
            idle(100);
        }
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(TemplateFragment.class, shown.getClass());
        String texts = texts(shown.getView());
        assertTrue(texts, texts.contains("Waffles") && texts.contains("Drinks") && texts.contains("About"));

        // The Lonestar menu's item row opens the item screen with these extras (AddressFormFragment2).
        Intent item = new Intent(home, FoodOrderingCategeryItemDetailsLonestar.class).putExtra("Id", ITEM)
                .putExtra("CategoryId", "ca7e0001-0000-4000-8000-000000004001").putExtra("Name", "Classic Waffle")
                .putExtra("Price", "6.50").putExtra("Description", "Butter and maple syrup").putExtra("ViewOnly", "false")
                .putExtra("TimePeriodId", "").putExtra("REORDER", "");
        FoodOrderingCategeryItemDetailsLonestar details = Robolectric.buildActivity(FoodOrderingCategeryItemDetailsLonestar.class, item).setup().get();
        idle(1000);
        details.findViewById(R.id.Customize).performClick();
        Intent customize = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenuListsOptionsActivity.class.getName(), customize.getComponent().getClassName());

        MenuListsOptionsActivity options = Robolectric.buildActivity(MenuListsOptionsActivity.class, customize).setup().get();
        Intent checkout = addHoneyToBag(options);
        assertEquals(SubmitOrder.class.getName(), checkout.getComponent().getClassName());
        assertEquals(ITEM + ",op-syrup,ch-honey", MenuDataStore.groups.get(0).get(0));

        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class, checkout).setup().get();
        idle(1500);
        TextView total = order.findViewById(R.id.submit_order_total);
        for (int i = 0; i < 300 && !"$7.58".equals(total.getText().toString()); i++) {
            idle(100);
        }
        ListView lines = order.findViewById(R.id.submit_order_lines);
        assertEquals(1, lines.getAdapter().getCount());
        shadowOf(lines).populateItems();
        View row = lines.getChildAt(0);
        assertEquals("Classic Waffle", ((TextView) row.findViewById(R.id.submit_order_row_name)).getText().toString());
        assertEquals("Honey", ((TextView) row.findViewById(R.id.submit_order_row_options)).getText().toString());
        assertEquals("$7.00", ((TextView) row.findViewById(R.id.submit_order_row_total)).getText().toString());
        assertEquals("$7.58", total.getText().toString());

        order.findViewById(R.id.submit_order_submit).performClick();
        TextView message = order.findViewById(R.id.submit_order_message);
        for (int i = 0; i < 100 && message.getText().length() == 0; i++) {
            idle(50);
        }
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Thank you!"));
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        String posted = ((Map<String, JsonObject>) f.get(standIn)).get("orderservice/postxml").toString();
        assertTrue(posted, posted.contains(ITEM) && posted.contains("op-syrup") && posted.contains("ch-honey"));
    }

    @Test
    public void lonestarItemScreenIsRecreatedFromItsSavedState() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/home-categories-data.json"));
        RuntimeEnvironment.getApplication().getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        Intent item = new Intent(RuntimeEnvironment.getApplication(), FoodOrderingCategeryItemDetailsLonestar.class).putExtra("Id", ITEM)
                .putExtra("CategoryId", "ca7e0001-0000-4000-8000-000000004001").putExtra("Name", "Classic Waffle")
                .putExtra("Price", "6.50").putExtra("ViewOnly", "false").putExtra("TimePeriodId", "").putExtra("REORDER", "");
        ActivityController<FoodOrderingCategeryItemDetailsLonestar> controller = Robolectric.buildActivity(FoodOrderingCategeryItemDetailsLonestar.class, item).setup();
        idle(1000);
        // A rotation saves the screen's state and builds it again from that state.
        controller.recreate();
        idle(500);
        assertEquals("Classic Waffle", controller.get().itemName);
    }

    @Test
    public void lonestarMenuForALocationOutsideTheStoredListSaysOrderingIsOff() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/home-categories-data.json"));
        Robolectric.buildActivity(ECloudBiz.class).setup();
        Robolectric.buildService(Internet_Service.class).create();
        Intent next = waitForStartedActivity();
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class, next).setup().get();
        for (int i = 0; i < 60 && !texts(home.findViewById(R.id.frame)).contains("Drinks"); i++) {
            idle(100);
        }
        // No stored location row and no order-type settings for this location.
        home.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "9b2d6c1e-0000-4000-8000-000000002999").commit();
        FoodOrderingLonestar menu = Robolectric.buildActivity(FoodOrderingLonestar.class, new Intent(home, FoodOrderingLonestar.class)).setup().get();
        String notOrdering = "Online ordering is currently not available but feel free to browse our menu.";
        for (int i = 0; i < 300 && !notOrdering.equals(((TextView) menu.findViewById(R.id.click)).getText().toString()); i++) {
            idle(100);
        }
        assertEquals(notOrdering, ((TextView) menu.findViewById(R.id.click)).getText().toString());
    }

    /** Checkout of a new Lonestar item with no options (not a cart line being edited) adds it to the cart. */
    @Test
    public void lonestarCheckoutOfANewItemAddsItToTheCart() throws Exception {
        FoodOrderingCategeryItemDetailsLonestar details = tapCheckoutOfCoffeeWithoutOptions("2.25");
        assertEquals("[House Coffee]", MenuDataStore.itemNames.toString());
        assertTrue("no cross-sell: the item screen closes", details.isFinishing());
    }

    /** At no price the same checkout says the item can't be chosen. */
    @Test
    public void lonestarCheckoutOfAnItemAtNoPriceSaysItIsNotSelectable() throws Exception {
        tapCheckoutOfCoffeeWithoutOptions("0.00");
        assertEquals("This item is not selectable. Please choose other items", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MenuDataStore.itemNames.size());
    }

    /** Opens the Lonestar screen of House Coffee, its Size option taken out of the data, and taps its checkout. */
    private FoodOrderingCategeryItemDetailsLonestar tapCheckoutOfCoffeeWithoutOptions(String price) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(new File("stubs/webservice/home-categories-data.json").toPath())).getAsJsonObject();
        data.getAsJsonObject("ItemOptionService/GetItemOptionsandChoicesByMenuItemId").getAsJsonArray("ItemOptionsListByMenuItemId").remove(2);
        File file = File.createTempFile("coffee-data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), data.toString());
        standIn = WebServiceStandIn.start(file);
        RuntimeEnvironment.getApplication().getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        Intent item = new Intent(RuntimeEnvironment.getApplication(), FoodOrderingCategeryItemDetailsLonestar.class).putExtra("Id", "17e00003-0000-4000-8000-000000005003")
                .putExtra("CategoryId", "ca7e0002-0000-4000-8000-000000004002").putExtra("Name", "House Coffee")
                .putExtra("Price", price).putExtra("ViewOnly", "false").putExtra("TimePeriodId", "").putExtra("REORDER", "");
        FoodOrderingCategeryItemDetailsLonestar details = Robolectric.buildActivity(FoodOrderingCategeryItemDetailsLonestar.class, item).setup().get();
        View checkout = details.findViewById(R.id.button1);
        for (int i = 0; i < 100 && checkout.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        Internet_Service.isNetworkAvailable = true;
        try {
            checkout.performClick();
            for (int i = 0; i < 100 && !details.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
                idle(100);
            }
        } finally {
            Internet_Service.isNetworkAvailable = false;
        }
        return details;
    }

    /** The options screen, rebuilt from its saved state (a rotation), still adds the item with its choice and price. */
    @Test
    public void lonestarOptionsScreenRecreatedFromItsSavedStateStillAddsToTheBag() throws Exception {
        ActivityController<MenuListsOptionsActivity> controller = openOptions();
        controller.recreate();
        Intent checkout = addHoneyToBag(controller.get());
        assertEquals(SubmitOrder.class.getName(), checkout.getComponent().getClassName());
        assertEquals("$7.0", MenuDataStore.titles.get(0));
    }

    /** Back on the options screen after Add to Bag, a second Add to Bag stores a line with only its own choice. */
    @Test
    public void secondAddToBagFromTheOptionsScreenStoresOnlyItsOwnChoice() throws Exception {
        ActivityController<MenuListsOptionsActivity> controller = openOptions();
        addHoneyToBag(controller.get());
        controller.pause().stop().restart().start().resume();
        controller.get().findViewById(R.id.AddtoBag).performClick();
        assertEquals(SubmitOrder.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertEquals(2, MenuDataStore.groups.size());
        assertEquals(1, MenuDataStore.groups.get(0).size());
        assertEquals(1, MenuDataStore.groups.get(1).size());
    }

    private ActivityController<MenuListsOptionsActivity> openOptions() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/home-categories-data.json"));
        RuntimeEnvironment.getApplication().getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        Intent item = new Intent(RuntimeEnvironment.getApplication(), FoodOrderingCategeryItemDetailsLonestar.class).putExtra("Id", ITEM)
                .putExtra("CategoryId", "ca7e0001-0000-4000-8000-000000004001").putExtra("Name", "Classic Waffle")
                .putExtra("Price", "6.50").putExtra("ViewOnly", "false").putExtra("TimePeriodId", "").putExtra("REORDER", "");
        FoodOrderingCategeryItemDetailsLonestar details = Robolectric.buildActivity(FoodOrderingCategeryItemDetailsLonestar.class, item).setup().get();
        idle(1000);
        details.findViewById(R.id.Customize).performClick();
        Intent customize = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MenuListsOptionsActivity.class, customize).setup();
    }

    /** Picks Honey, opens the review page and taps Add to Bag; returns the screen it starts. */
    private static Intent addHoneyToBag(MenuListsOptionsActivity options) throws InterruptedException {
        ListView choices = null;
        for (int i = 0; i < 60 && (choices == null || choices.getAdapter() == null); i++) {
            idle(100);
            choices = options.findViewById(R.id.OptionsListView);
        }
        shadowOf(choices).populateItems();
        for (int r = 0; r < choices.getChildCount(); r++) {
            if (texts(choices.getChildAt(r)).contains("Honey")) {
                choices.getChildAt(r).findViewById(R.id.RadioButton2).performClick();
            }
        }
        options.findViewById(R.id.Review).performClick();
        idle(100);
        options.findViewById(R.id.AddtoBag).performClick();
        return waitForStartedActivity();
    }

    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(10);
    }

    private static Intent waitForStartedActivity() throws InterruptedException {
        Intent next = null;
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            idle(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
