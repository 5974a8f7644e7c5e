package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.menu.MenuCategoryAdapter;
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
import webservice.WebServiceStandIn;

/**
 * Browsing the menu: FoodOrdering fetches the categories with their items from the menu service,
 * stores them in its SQLite tables and lists them; opening a category shows its items, and a tap
 * on an item opens the item screen for that item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuBrowseTest {
    private static String item(String id, String name, String price) {
        return "{\"Active\":\"true\",\"Catering\":\"false\",\"Description\":\"\",\"EntityType\":\"Item\",\"GlutenFreeItem\":\"false\","
                + "\"Id\":\"" + id + "\",\"Name\":\"" + name + "\",\"Ordering\":\"1\",\"PickUp\":\"true\",\"PopularItem\":\"false\","
                + "\"Price\":\"" + price + "\",\"RawItem\":\"false\",\"Shipping\":\"false\",\"SpicyItem\":\"false\",\"ThumbnailURL\":\"\","
                + "\"Vegetarian\":\"false\",\"ImageUrl\":\"\",\"RecipeExist\":\"false\",\"VideoLinkURL\":\"\",\"SubItem\":null}";
    }

    private static String category(String id, String name, String items) {
        return "{\"Active\":\"true\",\"AllLocations\":\"true\",\"AppId\":\"1001\",\"CatTimings\":\"\",\"CategoryId\":\"" + id + "\","
                + "\"Description\":\"\",\"EntityType\":\"Category\",\"ThumbnailURL\":\"\",\"TimePeriodId\":\"tp-1\",\"TimePeriodName\":\"All day\","
                + "\"TimeStatus\":\"Order Now\",\"Name\":\"" + name + "\",\"ViewOnly\":\"\",\"Item\":[" + items + "]}";
    }

    private static String tab(String id, String name) {
        return "{\"Id\":\"" + id + "\",\"Name\":\"" + name + "\",\"ThumbnailURL\":\"\",\"TimePeriodId\":\"\",\"TimeStatus\":\"Open\","
                + "\"ViewOnly\":\"false\",\"Description\":\"\",\"CatTimings\":\"\",\"WorkingTime\":\"\"}";
    }

    private static final String DATA = "{"
            + "\"MobileAppService/GetNewMenuCategories\": {\"MenuList\": ["
            + category("cat-waffles", "Waffles", item("it-classic", "Classic Waffle", "6.50") + "," + item("it-berry", "Berry Waffle", "7.25")) + ","
            + category("cat-drinks", "Drinks", item("it-coffee", "Coffee", "2.00")) + "]},"
            + "\"MobileAppService/GetNewMenuCategoriesByLocationIdForImageUrls\": {\"restuarantMenuList\": ["
            + tab("cat-waffles", "Waffles") + "," + tab("cat-drinks", "Drinks") + "]},"
            + "\"RestaurantAppService/GetAdvancedPickupSettingsByLocationId\": {\"PickUpAdvancedSettingsByLocationId\": ["
            + "{\"LocationId\":\"loc-1\",\"Id\":\"00000000-0000-0000-0000-000000000000\",\"CustomOrderTypeName\":\"Pickup\"}]}"
            + "}";

    private WebServiceStandIn standIn;
    private Application app;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("menu-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        app.getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        // The order type is already chosen, so a tap on an item goes straight to the item screen.
        app.getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", "Pickup").commit();
        // The start (ECloudBiz) keeps the app's locations under "LIST"; the menu reads its location's order types there.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("LIST", "[{\"LocationId\":\"loc-1\",\"CustomOrderTypes\":\"\"}]").commit();
        Internet_Service.update(app);
    }

    @After
    public void tearDown() {
        new MenuDataStore().clearAll();
        standIn.close();
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the menu page for that location, as the home screen's menu page does, until its categories are in. */
    private FoodOrdering openMenu(String locationId) throws Exception {
        Intent intent = new Intent(app, FoodOrdering.class)
                .putExtra("PageName", "Menu").putExtra("AppId", "1001").putExtra("LocationId", locationId);
        FoodOrdering screen = Robolectric.buildActivity(FoodOrdering.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.categoryAdapter == null; i++) settle(1);
        return screen;
    }

    @Test
    public void categoryThenItemOpensItemScreen() throws Exception {
        // As the home screen's menu page opens it
        FoodOrdering screen = openMenu("loc-1");
        MenuCategoryAdapter categories = screen.categoryAdapter;
        assertNotNull(categories);
        assertEquals(2, categories.getGroupCount());
        assertEquals("Waffles", ((java.util.HashMap<?, ?>) categories.getGroup(0)).get("Name"));

        // Open Waffles: its row holds the category's two items, read back from the menu table
        ExpandableListView list = screen.categoryList;
        list.expandGroup(0);
        View itemsRow = categories.getChildView(0, 0, true, null, list);
        ExpandableListView items = (ExpandableListView) itemsRow;
        assertEquals(2, items.getExpandableListAdapter().getGroupCount());

        // Tap "Classic Waffle": the item screen opens for it
        items.layout(0, 0, 1080, 4000);
        shadowOf(items).populateItems();
        // The adapter ignores taps within 2 s of the clock's start (its double-tap guard); a device's clock is past that.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        items.performItemClick(items.getChildAt(0), 0, 0);
        settle(2);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FoodOrderingCategeryItemDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("it-classic", next.getStringExtra("Id"));
        assertEquals("Classic Waffle", next.getStringExtra("Name"));
    }

    @Test
    public void aButtonColourWithoutAButtonTextColourStillListsTheMenu() throws Exception {
        // The page styles hold a button colour; the button text colour is left empty, as stored by default.
        app.getSharedPreferences("PageStyles", 0).edit().putString("PageStylesButtonColor", "#6D4C41").commit();
        FoodOrdering screen = openMenu("loc-1");
        assertEquals(2, screen.categoryAdapter.getGroupCount());
    }

    @Test
    public void locationOutsideTheStoredListSaysOrderingIsOffAndListsTheMenu() throws Exception {
        // No stored location row and no order-type settings for this location.
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-2").commit();
        FoodOrdering screen = openMenu("loc-2");
        assertNotNull(screen.categoryAdapter);
        assertEquals("Online ordering is currently not available but feel free to browse our menu.", screen.messageView.getText().toString());
    }
}
