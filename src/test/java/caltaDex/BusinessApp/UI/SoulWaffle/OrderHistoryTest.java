package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.alert.CardEditListener;
import app.home.OrdersFragment;
import app.menu.CartItem;
import app.menu.MenuDataStore;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import menu.CheckoutActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import webservice.WebServiceStandIn;

/** A placed order shows in My Orders (from the order service) and its details open from there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class OrderHistoryTest {
    private static final String DATA = "{\"MobileAppService/getAppDetailsByAppId\": {\"appDetailsList\": [{\"AppId\":\"1001\","
            + "\"AppName\":\"Soul Waffle\",\"CompanyId\":\"c-1\"}]}}";

    private WebServiceStandIn standIn;

    @After
    public void tearDown() {
        new MenuDataStore().clearAll();
        standIn.close();
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void placedOrderIsListedAndOpensItsDetails() throws Exception {
        File data = File.createTempFile("history-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        app.getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").putString("ButtonOpacity", "1")
                .putString("ButtonShadowColor", "#333333").commit();
        app.getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", "PickUp").commit();
        Internet_Service.update(app);
        MenuDataStore store = new MenuDataStore();
        store.clearAll();
        store.setPriceAt(-1, "Belgian Waffle");
        store.setCodeAt(-1, "item-1");
        store.setRemarkAt(-1, "tp-1");
        MenuDataStore.setTimeAt(-1, "false");
        store.setTitleAt(-1, "$12.50");
        store.setDescriptionAt(-1, "2");

        // Place the order.
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class,
                new Intent(app, SubmitOrder.class).putExtra("UserId", "user-1")).setup().get();
        order.findViewById(R.id.submit_order_submit).performClick();
        for (int i = 0; i < 200 && text(order.getWindow().getDecorView(), R.id.submit_order_message).isEmpty(); i++) settle();
        assertTrue(text(order.getWindow().getDecorView(), R.id.submit_order_message).startsWith("Thank you!"));

        // My Orders, opened as the sign-in screens open it.
        Intent mine = new Intent(app, MyOrdersClass.class).putExtra("UserId", "user-1").putExtra("AppId", "1001")
                .putExtra("bgColor", "").putExtra("TabColor", "").putExtra("HeaderTextColor", "").putExtra("HeaderFontStyle", "");
        MyOrdersClass orders = Robolectric.buildActivity(MyOrdersClass.class, mine).setup().get();
        ListView list = orders.findViewById(R.id.orderslist);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) settle();
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("Soul Waffle", text(row, R.id.RestaurantName));
        assertEquals("$12.50", text(row, R.id.TotalPrice));
        assertEquals("2", text(row, R.id.Quantity));

        // Its details.
        row.findViewById(R.id.OrderDetails).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            settle();
            next = shadowOf(orders).getNextStartedActivity();
        }
        assertEquals(UserFoodOrderDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("Soul Waffle", next.getStringExtra("Restaurant"));
        UserFoodOrderDetails details = Robolectric.buildActivity(UserFoodOrderDetails.class, next).setup().get();
        settle();
        View screen = details.getWindow().getDecorView();
        assertEquals("Restaurant: Soul Waffle", text(screen, R.id.RestaurantName));
        assertEquals("$12.50", text(screen, R.id.Subtotal));
        assertEquals(1, details.getListView().getAdapter().getCount());
        assertEquals("Belgian Waffle", details.adapterItems.get(0));
    }
    /** My Orders (UserFoodOrdersList) recreated, as on a rotation, lists the user's one order once. */
    @Test
    public void recreatedUserOrdersListShowsEachOrderOnce() throws Exception {
        File data = File.createTempFile("history-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA.substring(0, DATA.length() - 1) + ", \"OrderService/PostXml\": {\"Orders\": [{\"GenerateId\":\"g-1\","
                + "\"PostedDate\":\"2026-01-05T09:30:00\",\"Orders\":{\"AppId\":\"1001\",\"UserId\":\"user-1\",\"TotalPrice\":\"7.58\","
                + "\"EntityType\":\"PickUp\",\"DeliveryDate\":\"2026-01-05T10:00:00\",\"Time\":\"10:00 AM\"}}]}}", StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        Intent mine = new Intent(app, UserFoodOrdersList.class).putExtra("UserId", "user-1").putExtra("bgColor", "")
                .putExtra("TabColor", "").putExtra("HeaderTextColor", "").putExtra("HeaderFontStyle", "");
        org.robolectric.android.controller.ActivityController<UserFoodOrdersList> screen =
                Robolectric.buildActivity(UserFoodOrdersList.class, mine).setup();
        for (int i = 0; i < 200 && screen.get().ordersListView.getAdapter() == null; i++) settle();
        assertEquals(1, screen.get().ordersListView.getAdapter().getCount());

        screen.recreate();
        for (int i = 0; i < 200 && screen.get().ordersListView.getAdapter() == null; i++) settle();
        assertEquals(1, screen.get().ordersListView.getAdapter().getCount());
    }

    private CustomApp_Home home;
    private org.robolectric.android.controller.ActivityController<CustomApp_Home> shown;
    private String total;

    /** The home's drawer "My Orders" (OrdersFragment) lists the order just placed, and its details show its line and total. */
    @Test
    public void justPlacedOrderIsListedUnderTheDrawersMyOrders() throws Exception {
        View row = placeOrderAndOpenMyOrders();

        // Its details: the line, the type and the total.
        row.findViewById(R.id.OrderDetails).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            settle();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(UserFoodOrderDetails.class.getName(), next.getComponent().getClassName());
        shown.pause().stop();
        UserFoodOrderDetails details = Robolectric.buildActivity(UserFoodOrderDetails.class, next).setup().get();
        settle();
        View screen = details.getWindow().getDecorView();
        assertEquals(total, text(screen, R.id.TotalPrice));
        assertTrue(text(screen, R.id.PickUPorDelivery).startsWith("PickUp by:"));
        assertEquals("$13.00", text(screen, R.id.Subtotal));
        assertEquals(1, details.getListView().getAdapter().getCount());
        assertTrue(MenuDataStore.itemLists.get(0).get(0).startsWith("Classic Waffle,item-1,6.50,2,Item"));
    }

    /** Re-Order on that row rebuilds the cart from the order's line and opens the checkout with it and its amounts. */
    @Test
    public void reOrderRebuildsTheCartAndOpensTheCheckout() throws Exception {
        View row = placeOrderAndOpenMyOrders();
        new MenuDataStore().clearAll();
        row.findViewById(R.id.ReOrder).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && (next == null || !next.hasExtra("REORDER")); i++) {
            settle();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(SubmitOrder.class.getName(), next.getComponent().getClassName());
        assertEquals("ReOrder", next.getStringExtra("REORDER"));
        assertTrue(MenuDataStore.itemLists.get(0).get(0).startsWith("Classic Waffle,item-1,6.50,2,Item"));
        shown.pause().stop();
        SubmitOrder checkout = Robolectric.buildActivity(SubmitOrder.class, next).setup().get();
        for (int i = 0; i < 20; i++) settle();
        View screen = checkout.getWindow().getDecorView();
        assertEquals("Classic Waffle", text(screen, R.id.submit_order_row_name));
        assertEquals("2", text(screen, R.id.submit_order_row_quantity));
        assertEquals("$13.00", text(screen, R.id.submit_order_subtotal));
        assertEquals(total, text(screen, R.id.submit_order_total));
    }

    /** With no button opacity stored, a tap (press and release) on Re-Order still starts the reorder. */
    @Test
    public void reOrderTapWithoutAButtonOpacityStartsTheReorder() throws Exception {
        View row = placeOrderAndOpenMyOrders();
        RuntimeEnvironment.getApplication().getSharedPreferences("Homesettings", 0).edit().putString("ButtonOpacity", "").commit();
        ((BaseAdapter) OrdersFragment.ordersList.getAdapter()).notifyDataSetChanged();
        settle();
        row = OrdersFragment.ordersList.getChildAt(0);
        new MenuDataStore().clearAll();
        CheckoutActivity.detailsLoaded = true; // static: another case's reorder may have cleared it
        View reOrder = row.findViewById(R.id.ReOrder);
        reOrder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        reOrder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        reOrder.performClick();
        Intent next = null;
        for (int i = 0; i < 200 && (next == null || !next.hasExtra("REORDER")); i++) {
            settle();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(SubmitOrder.class.getName(), next.getComponent().getClassName());
        shown.pause().stop();
    }

    /** The shipping popup's check, tapped with an address before any country list has loaded, asks for a country. */
    @Test
    public void shippingCheckBeforeTheCountriesLoadAsksForACountry() throws Exception {
        placeOrderAndOpenMyOrders();
        CheckoutActivity adapter = (CheckoutActivity) OrdersFragment.ordersList.getAdapter();
        adapter.showOrderTypePopup(home, 0); // as a Shipping order's Re-Order does once its page styles arrive
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) popup.findViewById(R.id.ShippingAddress)).setText("500 Congress Ave");
        popup.findViewById(R.id.DZoneCheckBtn).performClick();
        assertEquals("Select Country", ShadowToast.getTextOfLatestToast());
        shown.pause().stop();
    }

    /** A reordered line whose option holds two choices keeps each choice's id in the rebuilt cart. */
    @Test
    public void reorderedOptionWithTwoChoicesKeepsEachChoicesId() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
        new MenuDataStore().clearAll();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckoutActivity orders = new CheckoutActivity(host, new ArrayList<>(), null, null, null, "u-1", "Ada", "", "", "");
        orders.listener.onResponse(new JSONObject("{\"GetOrderedList\": [{\"Item\": {\"ItemId\": \"item-1\", \"ItemName\": \"Classic Waffle\","
                + " \"Price\": \"6.50\", \"Quantity\": \"1\", \"Options\": [{\"OptionId\": \"op-top\", \"OptionName\": \"Toppings\","
                + " \"MultipleSelections\": \"CheckBoxes\", \"itemOptionChoices\": [{\"ChoiceId\": \"ch-honey\", \"ChoiceName\": \"Honey\","
                + " \"Price\": \"0.50\"}, {\"ChoiceId\": \"ch-pecan\", \"ChoiceName\": \"Pecans\", \"Price\": \"1.00\"}]}]}}]}"), "GetNewOrderDetails");
        List<CartItem> entries = MenuDataStore.getEntryLists().get(0);
        assertEquals("ch-honey", entries.get(0).getId());
        assertEquals("ch-pecan", entries.get(1).getId());
    }

    /** A reorder of two weighted lines whose shipping replies hold no shipping rows opens the checkout once. */
    @Test
    public void reorderOfTwoWeightedLinesWithoutShippingRowsOpensTheCheckoutOnce() throws Exception {
        JsonObject docs = JsonParser.parseString(Files.readString(new File("stubs/webservice/sample-data.json").toPath())).getAsJsonObject();
        docs.add("MobileAppService/GetMenuDetailsByTypeAndId", JsonParser.parseString("{\"GetItemShippingInfoList\": [], \"restuarantMenuList\": []}"));
        File data = File.createTempFile("reorder-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), docs.toString(), StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        new MenuDataStore().clearAll();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckoutActivity orders = new CheckoutActivity(host, new ArrayList<>(), null, null, null, "u-1", "Ada", "", "", "");
        orders.locationId = "9b2d6c1e-0000-4000-8000-000000002001";
        String line = "{\"ItemWeight\": \"1 lb\", \"Item\": {\"ItemId\": \"item-%d\", \"ItemName\": \"Waffle Mix\", \"Price\": \"6.50\", \"Quantity\": \"1\"}}";
        orders.listener.onResponse(new JSONObject("{\"GetOrderedList\": [" + String.format(line, 1) + ", " + String.format(line, 2) + "]}"), "GetNewOrderDetails");
        int checkouts = 0;
        for (int i = 0; i < 100; i++) {
            settle();
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null && SubmitOrder.class.getName().equals(next.getComponent().getClassName())) checkouts++;
        }
        assertEquals(1, checkouts);
    }

    private View placeOrderAndOpenMyOrders() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Signindetails", 0).edit().putString("signinval", "Usertrue").commit();
        app.getSharedPreferences("SigninUserdetails", 0).edit().putString("UserId", "u-1").putString("FirstName", "Ada").commit();
        Robolectric.buildActivity(ECloudBiz.class).setup();
        Intent start = null;
        for (int i = 0; i < 300 && start == null; i++) {
            settle();
            start = shadowOf(app).getNextStartedActivity();
        }
        shown = Robolectric.buildActivity(CustomApp_Home.class, start).setup();
        home = shown.get();
        for (int i = 0; i < 40; i++) settle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home screen itself opened are not followed here
        }

        // The signed-in user places a pickup order of one line.
        Internet_Service.update(app);
        app.getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", "PickUp").commit();
        MenuDataStore store = new MenuDataStore();
        store.clearAll();
        store.setPriceAt(-1, "Classic Waffle");
        store.setCodeAt(-1, "item-1");
        store.setRemarkAt(-1, "tp-1");
        MenuDataStore.setTimeAt(-1, "false");
        store.setTitleAt(-1, "$13.00");
        store.setDescriptionAt(-1, "2");
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class,
                new Intent(app, SubmitOrder.class).putExtra("UserId", "u-1")).setup().get();
        for (int i = 0; i < 20; i++) settle();
        View placed = order.getWindow().getDecorView();
        total = text(placed, R.id.submit_order_total);
        order.findViewById(R.id.submit_order_submit).performClick();
        for (int i = 0; i < 200 && text(placed, R.id.submit_order_message).isEmpty(); i++) settle();
        assertTrue(text(placed, R.id.submit_order_message).startsWith("Thank you!"));

        // My Orders, from the drawer, shows it as a row.
        OrdersFragment.ordersList = null;
        CustomApp_Home.appId = "My Orders";
        new CardEditListener(home).run();
        for (int i = 0; i < 200 && (OrdersFragment.ordersList == null || OrdersFragment.ordersList.getAdapter() == null); i++) settle();
        ListView list = OrdersFragment.ordersList;
        assertEquals(1, list.getAdapter().getCount());
        settle();
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(total, text(row, R.id.TotalPrice));
        assertEquals("PickUp", text(row, R.id.entitytype));
        return row;
    }
}
