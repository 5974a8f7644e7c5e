package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.AddressFormFragment2;
import app.menu.AppSettings;
import app.menu.FoodMenuAdapter;
import app.menu.MenuDataStore;
import app.menu.OrderSession;
import app.menu2.AddressForm;
import app.menu2.AddressFormActivity;
import app.menu2.AddressFormScreen;
import app.menu2.AddressFragment;
import app.menu2.MenuItemAdapter;
import caltaDex.BusinessApp.activity.MenuGridItemActivity;
import caltaDex.BusinessApp.utills.Internet_Service;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import webservice.WebServiceStandIn;

/**
 * A delivery order: on the menu the order type Delivery asks for the address (the signed-in user's
 * saved one); the delivery service finds the location's zone for its zip and the zone's fee; the
 * checkout then adds that fee and the location's tax to the total and posts the order with the
 * address and fee. An address in no zone is refused with the app's message. The zone checks (the
 * menu's and the Lists menu's) take the default delivery time when the location's settings can't be had,
 * and finish when the all-zero zone's settings (the grid item screen's: the empty zone's) give a fee with
 * no radius or mileage charge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class DeliveryCheckoutTest {
    private static final String ZONE = "zone-1";
    private static final String DATA = "{"
            + "\"MobileAppService/GetNewMenuCategories\": {\"MenuList\": [{\"Active\":\"true\",\"AllLocations\":\"true\",\"AppId\":\"1001\","
            + "\"CatTimings\":\"\",\"CategoryId\":\"cat-1\",\"Description\":\"\",\"EntityType\":\"Category\",\"ThumbnailURL\":\"\",\"TimePeriodId\":\"tp-1\","
            + "\"TimePeriodName\":\"All day\",\"TimeStatus\":\"Order Now\",\"Name\":\"Waffles\",\"ViewOnly\":\"false\",\"Item\":[{\"Active\":\"true\","
            + "\"Catering\":\"false\",\"Description\":\"\",\"EntityType\":\"Item\",\"GlutenFreeItem\":\"false\",\"Id\":\"it-1\",\"Name\":\"Classic Waffle\","
            + "\"Ordering\":\"1\",\"PickUp\":\"true\",\"PopularItem\":\"false\",\"Price\":\"6.50\",\"RawItem\":\"false\",\"Shipping\":\"false\","
            + "\"SpicyItem\":\"false\",\"ThumbnailURL\":\"\",\"Vegetarian\":\"false\",\"ImageUrl\":\"\",\"RecipeExist\":\"false\",\"VideoLinkURL\":\"\",\"SubItem\":null}]}]},"
            + "\"MobileAppService/GetNewMenuCategoriesByLocationIdForImageUrls\": {\"restuarantMenuList\": [{\"Id\":\"cat-1\",\"Name\":\"Waffles\","
            + "\"ThumbnailURL\":\"\",\"TimePeriodId\":\"\",\"TimeStatus\":\"Open\",\"ViewOnly\":\"false\",\"Description\":\"\",\"CatTimings\":\"\",\"WorkingTime\":\"\"}]},"
            + "\"RestaurantAppService/GetAdvancedPickupSettingsByLocationId\": {\"PickUpAdvancedSettingsByLocationId\": ["
            + "{\"LocationId\":\"loc-1\",\"Id\":\"00000000-0000-0000-0000-000000000000\",\"CustomOrderTypeName\":\"Pickup\"},"
            + "{\"LocationId\":\"loc-1\",\"Id\":\"00000000-0000-0000-0000-000000000000\",\"CustomOrderTypeName\":\"Delivery\"}]},"
            + "\"UserService/GetUserAllAddressesByUserId\": {\"UserAllAddressesListByUserId\": ["
            + "{\"UserId\":\"user-1\",\"AddressId\":\"addr-1\",\"AddressType\":\"Home\",\"Line1\":\"400 Congress Ave\",\"Line2\":\"\","
            + "\"City\":\"Austin\",\"State\":\"TX\",\"Zip\":\"78701\"},"
            + "{\"UserId\":\"user-1\",\"AddressId\":\"addr-2\",\"AddressType\":\"Work\",\"Line1\":\"9 Lake Rd\",\"Line2\":\"\","
            + "\"City\":\"Round Rock\",\"State\":\"TX\",\"Zip\":\"78664\"}]},"
            + "\"DeliveryZoneService/GetXml/CheckRestaurantDelivery\": {\"DeliveryZones\": [{\"LocationId\":\"loc-1\",\"Zip\":\"78701\","
            + "\"ZoneId\":\"" + ZONE + "\",\"MinimumDistance\":\"5\",\"TotalDistance\":\"0.6\"}],"
            + "\"ZoneId\":\"00000000-0000-0000-0000-000000000000\",\"MinimumDistance\":\"5\"},"
            + "\"DeliveryZoneService/GetZoneDetailsByZoneId\": {\"GetDeliveryZones\": [{\"ZoneId\":\"" + ZONE + "\",\"DeliveryTime\":\"30\","
            + "\"DeliveryFee\":\"3.50\",\"MinimumOrder\":\"10.00\",\"CertainAmount\":\"0\"}]},"
            + "\"DeliveryZoneService/DeliveryAreaPromotionValidation\": {\"AreapromotionPermitcountList\": [\"0\"]},"
            + "\"RestaurantAppService/GeneralSettings\": {\"GeneralsettingsList\": [{\"LocationId\":\"loc-1\",\"Tax\":\"8.25\",\"Taxlabel\":\"Tax\","
            + "\"CorporateOrder\":\"false\",\"ShowMenuprice\":\"true\"}]}"
            + "}";

    private WebServiceStandIn standIn;
    private Application app;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("delivery-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        app.getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("LIST", "[{\"LocationId\":\"loc-1\",\"CustomOrderTypes\":\"\"}]").commit();
        Internet_Service.update(app);
        new MenuDataStore().clearAll();
        OrderSession.deliveryFee = null;
        AppSettings.deliveryFee = null;
    }

    @After
    public void tearDown() {
        new MenuDataStore().clearAll();
        OrderSession.deliveryFee = null;
        AppSettings.deliveryFee = null;
        standIn.close();
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The ordering screen with the first category's items laid out. */
    private FoodOrdering openOrdering() throws Exception {
        Intent intent = new Intent(app, FoodOrdering.class).putExtra("PageName", "Order Online").putExtra("AppId", "1001")
                .putExtra("LocationId", "loc-1").putExtra("UserId", "user-1");
        FoodOrdering screen = Robolectric.buildActivity(FoodOrdering.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.categoryAdapter == null; i++) settle(1);
        ExpandableListView list = screen.categoryList;
        list.expandGroup(0);
        ExpandableListView items = (ExpandableListView) screen.categoryAdapter.getChildView(0, 0, true, null, list);
        items.layout(0, 0, 1080, 4000);
        shadowOf(items).populateItems();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        this.items = items;
        return screen;
    }

    private ExpandableListView items;

    /** Taps the first item, which asks for an order type, and picks Delivery. */
    private Dialog askDelivery() throws Exception {
        items.performItemClick(items.getChildAt(0), 0, 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        Spinner types = popup.findViewById(R.id.order_type_spinner);
        for (int i = 0; i < 100 && types.getAdapter() == null; i++) settle(1);
        pick(types, 2);
        return popup;
    }

    /** Picks row of the spinner as a touch does: its listener gets the row's view. */
    private static void pick(Spinner spinner, int row) {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getAdapter().getView(row, null, spinner), row, row);
    }

    private static String text(SubmitOrder order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    @Test
    public void aStreetCityStateSuggestionFillsCityAndState() throws Exception {
        FoodOrdering screen = openOrdering();
        Dialog popup = askDelivery();

        // The user taps an address suggestion written as street, city, state.
        android.widget.AutoCompleteTextView line1 = popup.findViewById(R.id.DZoneLine1);
        TextView suggestion = new TextView(screen);
        suggestion.setText("500 Congress Ave, Austin, TX 78701");
        line1.getOnItemClickListener().onItemClick(null, suggestion, 0, 0);
        assertEquals("Austin", ((EditText) popup.findViewById(R.id.DZoneCity)).getText().toString());
        assertEquals("TX 78701", ((EditText) popup.findViewById(R.id.DZoneState)).getText().toString());
    }

    @Test
    public void deliveryZoneFeeAndTaxMakeTheTotalAndTheOrderPosts() throws Exception {
        FoodOrdering screen = openOrdering();

        // No order type yet: the tap asks for one. Delivery, then the saved Work address (no zone holds its zip).
        Dialog popup = askDelivery();
        Spinner saved = popup.findViewById(R.id.MySavedAddress);
        for (int i = 0; i < 100 && saved.getAdapter() == null; i++) settle(1);
        assertEquals(4, saved.getAdapter().getCount());
        pick(saved, 2);
        assertEquals("78664", ((EditText) popup.findViewById(R.id.DZoneZip)).getText().toString());
        ShadowToast.reset();
        popup.findViewById(R.id.DZoneCheckBtn).performClick();
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) settle(1);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("We are unable to deliver beyond 5 distance"));

        // Home is in the zone: the item screen opens for a delivery, with the zone's fee.
        pick(saved, 1);
        popup.findViewById(R.id.DZoneCheckBtn).performClick();
        for (int i = 0; i < 100 && SubmitOrder.deliveryFee() == null; i++) settle(1);
        assertEquals("Delivery", app.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null));
        assertEquals(FoodOrderingCategeryItemDetails.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3.50", SubmitOrder.deliveryFee());

        // The line the item screen adds; checkout: $6.50 + tax 8.25% $0.54 + delivery $3.50 = $10.54.
        MenuDataStore store = new MenuDataStore();
        store.setPriceAt(-1, "Classic Waffle");
        store.setCodeAt(-1, "it-1");
        MenuDataStore.setTimeAt(-1, "");
        store.setTitleAt(-1, "$6.50");
        store.setDescriptionAt(-1, "1");
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class, new Intent(app, SubmitOrder.class).putExtra("UserId", "user-1")
                .putExtra("LocationId", "loc-1")).setup().get();
        for (int i = 0; i < 100 && order.taxPercent == 0; i++) settle(1);
        assertEquals("Delivery", text(order, R.id.submit_order_type));
        assertEquals("$3.50", text(order, R.id.submit_order_delivery_fee));
        assertEquals("$0.54", text(order, R.id.submit_order_tax));
        assertEquals("$10.54", text(order, R.id.submit_order_total));

        order.findViewById(R.id.submit_order_submit).performClick();
        for (int i = 0; i < 200 && text(order, R.id.submit_order_message).isEmpty(); i++) settle(1);
        assertTrue(text(order, R.id.submit_order_message), text(order, R.id.submit_order_message).startsWith("Thank you!"));
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        JsonObject stored = ((Map<String, JsonObject>) f.get(standIn)).get("orderservice/postxml");
        assertNotNull(stored);
        JsonObject posted = stored.getAsJsonArray("Orders").get(0).getAsJsonObject().getAsJsonObject("Orders");
        assertEquals("3.50", posted.get("DeliveryFee").getAsString());
        assertEquals("10.54", posted.get("TotalPrice").getAsString());
        assertEquals("400 Congress Ave", posted.getAsJsonObject("Address").get("Line1").getAsString().trim());
    }

    @Test
    public void withTheSettingsServerDownTheDeliveryTimeFallsBackTo30() throws Exception {
        // The zone checks (the menu's FoodMenuAdapter; the Lists menu's AddressForm, MenuItemAdapter): the all-zero
        // zone with a fee and a distance asks the location's settings for the time; with the server down it is the default 30.
        FoodOrdering screen = openOrdering();
        askDelivery();
        FoodMenuAdapter.GroupDeliveryCheckTask menuTask = ((FoodMenuAdapter) items.getExpandableListAdapter()).new GroupDeliveryCheckTask(
                "400 Congress Ave", "Austin", "TX", "78701", "loc-1", 0, screen, null, null, "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddressForm form = new AddressForm(host, new ArrayList<>());
        form.dialog = new AlertDialog.Builder(host).create();
        form.nameEditText = new EditText(host);
        MenuItemAdapter adapter = new MenuItemAdapter(host, new ArrayList<>(), new HashMap<>());
        adapter.dialog = form.dialog;
        adapter.line2Input = form.nameEditText;
        AddressForm.DeliveryZoneTask formTask = form.new DeliveryZoneTask("400 Congress Ave", "Austin", "TX", "78701", "loc-1", new HashMap<>(), host, null, null, "");
        MenuItemAdapter.DeliveryZoneTask adapterTask = adapter.new DeliveryZoneTask("400 Congress Ave", "Austin", "TX", "78701", "loc-1", new HashMap<>(), host, null, null, "");
        standIn.close();
        formTask.onPreExecute();
        formTask.zoneId = "00000000-0000-0000-0000-000000000000"; formTask.deliveryFee = "3.50"; formTask.radius = "5"; formTask.mileageCharge = "1"; formTask.totalDistance = "2";
        AppSettings.deliveryTime = "45";
        formTask.onPostExecute(null);
        assertEquals("30", AppSettings.deliveryTime);
        adapterTask.onPreExecute();
        adapterTask.zoneId = formTask.zoneId; adapterTask.deliveryFee = "3.50"; adapterTask.radius = "5"; adapterTask.mileageCharge = "1"; adapterTask.totalDistance = "2";
        AppSettings.deliveryTime = "45";
        adapterTask.onPostExecute(null);
        assertEquals("30", AppSettings.deliveryTime);
        menuTask.onPreExecute();
        menuTask.zoneId = formTask.zoneId; menuTask.deliveryFee = "3.50"; menuTask.radius = "5"; menuTask.mileageCharge = "1"; menuTask.totalDistance = "2";
        OrderSession.deliveryTime = "45";
        menuTask.onPostExecute(null);
        assertEquals("30", OrderSession.deliveryTime);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aZoneFeeWithoutRadiusOrMileageChargeStillFinishesTheCheck() throws Exception {
        // No zone holds 78664: the all-zero zone, whose driver-zone settings give a fee but no radius or mileage charge.
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        ((Map<String, JsonObject>) f.get(standIn)).get("deliveryzoneservice/getxml/checkrestaurantdelivery").add("GetAllSetingsListbyDriversZones",
                JsonParser.parseString("{\"Settings\":[{\"DeliveryFee\":\"2.00\",\"Radius\":\"\",\"MileageCharge\":\"\"}]}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddressFragment fragment = new AddressFragment(host, new ArrayList<>(), new HashMap<>());
        fragment.orderTypeDialog = new AlertDialog.Builder(host).create();
        fragment.addressLine2Field = new EditText(host);
        AddressFragment.DeliveryCheckTask fragmentTask = fragment.new DeliveryCheckTask("9 Lake Rd", "Round Rock", "TX", "78664", "loc-1", new HashMap<>(), host, null, null, "");
        AppSettings.additionalDeliveryTime = "45";
        fragmentTask.execute();
        for (int i = 0; i < 100 && "45".equals(AppSettings.additionalDeliveryTime); i++) settle(1);
        assertEquals("2.00", AppSettings.deliveryFee);
        assertEquals("30", AppSettings.additionalDeliveryTime);
        assertFalse(fragmentTask.progressDialog.isShowing());
        // The same settings through the Lists menu's and the grid menus' checks: each takes the default delivery time.
        AddressForm form = new AddressForm(host, new ArrayList<>());
        form.dialog = fragment.orderTypeDialog;
        form.nameEditText = fragment.addressLine2Field;
        AppSettings.deliveryTime = "45";
        form.new DeliveryZoneTask("9 Lake Rd", "Round Rock", "TX", "78664", "loc-1", new HashMap<>(), host, null, null, "").execute();
        for (int i = 0; i < 100 && "45".equals(AppSettings.deliveryTime); i++) settle(1);
        assertEquals("30", AppSettings.deliveryTime);
        MenuItemAdapter adapter = new MenuItemAdapter(host, new ArrayList<>(), new HashMap<>());
        adapter.dialog = form.dialog;
        adapter.line2Input = form.nameEditText;
        AppSettings.deliveryTime = "45";
        adapter.new DeliveryZoneTask("9 Lake Rd", "Round Rock", "TX", "78664", "loc-1", new HashMap<>(), host, null, null, "").execute();
        for (int i = 0; i < 100 && "45".equals(AppSettings.deliveryTime); i++) settle(1);
        assertEquals("30", AppSettings.deliveryTime);
        AddressFormActivity grid = new AddressFormActivity(host, new ArrayList<>());
        grid.pendingStringO = form.dialog;
        grid.currencyCode = form.nameEditText;
        AppSettings.deliveryTime = "45";
        grid.new DeliveryZoneTask("9 Lake Rd", "Round Rock", "TX", "78664", "loc-1", new HashMap<>(), host, null, null, "").execute();
        for (int i = 0; i < 100 && "45".equals(AppSettings.deliveryTime); i++) settle(1);
        assertEquals("30", AppSettings.deliveryTime);
        FoodOrderingLonestar lonestar = Robolectric.buildActivity(FoodOrderingLonestar.class).setup().get();
        AddressFormFragment2 lonestarMenu = new AddressFormFragment2(lonestar, new ArrayList<>(), new HashMap<>());
        lonestarMenu.alertDialog = form.dialog;
        lonestarMenu.addressLine2Input = form.nameEditText;
        OrderSession.Dmintues = "45";
        lonestarMenu.new DeliveryZoneTask("9 Lake Rd", "Round Rock", "TX", "78664", "loc-1", new HashMap<>(), lonestar, null, null, "").execute();
        for (int i = 0; i < 100 && "45".equals(OrderSession.Dmintues); i++) settle(1);
        assertEquals("30", OrderSession.Dmintues);
        // The Classic menu's checks, for an item and for a subcategory's row.
        FoodOrdering screen = openOrdering();
        FoodMenuAdapter menu = (FoodMenuAdapter) items.getExpandableListAdapter();
        menu.orderDialog = form.dialog;
        menu.addressLine2Field = form.nameEditText;
        OrderSession.deliveryTime = "45";
        menu.new GroupDeliveryCheckTask("9 Lake Rd", "Round Rock", "TX", "78664", "loc-1", 0, screen, null, null, "").execute();
        for (int i = 0; i < 100 && "45".equals(OrderSession.deliveryTime); i++) settle(1);
        assertEquals("30", OrderSession.deliveryTime);
        menu.groupChildren0 = new ArrayList<>(List.of(menu.getGroupItem(0)));
        OrderSession.deliveryTime = "45";
        menu.new ChildDeliveryCheckTask("9 Lake Rd", "Round Rock", "TX", "78664", "loc-1", 0, 0, screen, null, null, "").execute();
        for (int i = 0; i < 100 && "45".equals(OrderSession.deliveryTime); i++) settle(1);
        assertEquals("30", OrderSession.deliveryTime);
        // The grid item screen's check, whose placeholder zone is the empty id.
        ((Map<String, JsonObject>) f.get(standIn)).get("deliveryzoneservice/getxml/checkrestaurantdelivery").addProperty("ZoneId", "");
        app.getSharedPreferences("PageStyles", 0).edit().putString("PageStylesShowTitle", "true").commit();
        MenuGridItemActivity gridScreen = Robolectric.buildActivity(MenuGridItemActivity.class,
                new Intent(app, MenuGridItemActivity.class).putExtra("CategoryList", new HashMap<String, String>())).create().get();
        AddressFormScreen gridForm = new AddressFormScreen(gridScreen, new ArrayList<>(), new HashMap<>());
        gridForm.dialog = form.dialog;
        gridForm.line2Input = form.nameEditText;
        AppSettings.deliveryTime = "45";
        gridForm.new DeliveryCheckTask("9 Lake Rd", "Round Rock", "TX", "78664", "loc-1", new HashMap<>(), gridScreen, null, null, "").execute();
        for (int i = 0; i < 100 && "45".equals(AppSettings.deliveryTime); i++) settle(1);
        assertEquals("30", AppSettings.deliveryTime);
    }
}
