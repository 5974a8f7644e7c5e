package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;
import app.menu.MenuDataStore;
import app.menu2.CrossSellAdapter;
import caltaDex.BusinessApp.utills.Internet_Service;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import webservice.WebServiceStandIn;

/**
 * The item screen: the item's options come from the option service; adding it with a required
 * option left unchosen is refused, and with the option chosen the line goes into the cart with
 * the price the screen computes; the checkout shows the line with its choice, and the placed order
 * carries that choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemDetailsCartTest {
    private static final String ITEM = "17e00001-0000-4000-8000-000000005001";
    private static final String ITEM2 = "17e00001-0000-4000-8000-000000005002";
    private static final String ITEM3 = "17e00001-0000-4000-8000-000000005003";
    private static final String ITEM4 = "17e00001-0000-4000-8000-000000005004";
    private static final String DATA = "{"
            + "\"ItemOptionService/GetItemOptionsandChoicesByMenuItemId\": {\"ItemOptionsListByMenuItemId\": [{"
            + "\"Active\":\"true\",\"Chargable\":\"true\",\"ChoicesQuantity\":\"false\",\"ChoicesSelection\":\"\",\"FreeOptions\":\"0\","
            + "\"Id\":\"io-1\",\"ItemOptionOrder\":\"1\",\"MaxSize\":\"1\",\"MenuItemId\":\"" + ITEM + "\",\"MinSize\":\"1\","
            + "\"MultipleSelections\":\"Radio Buttons\",\"OptionId\":\"opt-syrup\",\"OptionName\":\"Syrup\",\"OptionPrice\":\"0\","
            + "\"OptionQuantity\":\"0\",\"ParentChoiceId\":\"0\",\"ParentOptionId\":\"0\",\"QuantitySelection\":\"false\",\"Required\":\"true\",\"SalePrice\":\"0\","
            + "\"Choices\":[{\"Active\":\"true\",\"ChildChoiceId\":\"0\",\"ChildExist\":\"false\",\"ChildOptionId\":\"0\",\"ChoiceId\":\"ch-maple\","
            + "\"ChoiceName\":\"Maple\",\"ChoiceQuantity\":\"1\",\"ChoicesOrder\":\"1\",\"OptionId\":\"opt-syrup\",\"OrderListId\":\"1\",\"Price\":\"0.50\"}]},{"
            + "\"Active\":\"true\",\"Chargable\":\"true\",\"ChoicesQuantity\":\"false\",\"ChoicesSelection\":\"\",\"FreeOptions\":\"0\","
            + "\"Id\":\"io-2\",\"ItemOptionOrder\":\"1\",\"MaxSize\":\"0\",\"MenuItemId\":\"" + ITEM2 + "\",\"MinSize\":\"0\","
            + "\"MultipleSelections\":\"CheckBoxes\",\"OptionId\":\"opt-top\",\"OptionName\":\"Toppings\",\"OptionPrice\":\"0\","
            + "\"OptionQuantity\":\"0\",\"ParentChoiceId\":\"0\",\"ParentOptionId\":\"0\",\"QuantitySelection\":\"false\",\"Required\":\"false\",\"SalePrice\":\"0\","
            + "\"Choices\":[{\"Active\":\"true\",\"ChildChoiceId\":\"0\",\"ChildExist\":\"false\",\"ChildOptionId\":\"0\",\"ChoiceId\":\"ch-pecan\","
            + "\"ChoiceName\":\"Pecans\",\"ChoiceQuantity\":\"1\",\"ChoicesOrder\":\"1\",\"OptionId\":\"opt-top\",\"OrderListId\":\"1\",\"Price\":\"0.50\"},"
            + "{\"Active\":\"true\",\"ChildChoiceId\":\"0\",\"ChildExist\":\"false\",\"ChildOptionId\":\"0\",\"ChoiceId\":\"ch-berry\","
            + "\"ChoiceName\":\"Berries\",\"ChoiceQuantity\":\"1\",\"ChoicesOrder\":\"2\",\"OptionId\":\"opt-top\",\"OrderListId\":\"2\",\"Price\":\"0.75\"}]}]},"
            + "\"OfferService/CheckOfferExist\": {\"OfferList\": [{\"id\":\"" + ITEM3 + "\",\"name\":\"" + ITEM3 + "\","
            + "\"description\":\"Buy a combo, get a coffee\",\"buyQuantity\":1,\"getQuantity\":\"Free\",\"buyItemName\":\"Waffle Combo\",\"getItemName\":\"Coffee\"}]},"
            + "\"MobileAppService/GetItemOptionTypes\": {\"OptionTypeList\": [{\"ItemId\":\"" + ITEM4 + "\",\"TypeId\":\"2\",\"Enabled\":\"true\"}]},"
            + "\"MobileAppService/GetCrossSellChoicesByItemId\": {\"ChoiceList\": [{\"ItemId\":\"" + ITEM4 + "\",\"Id\":\"cs-1\","
            + "\"Name\":\"Iced Coffee\",\"Type\":\"Item\",\"Description\":\"Cold brew\",\"Price\":\"2.25\"}]},"
            + "\"MobileAppService/GetMenuDetailsByTypeAndId\": {\"restuarantMenuList\": [{\"Id\":\"cs-1\",\"Name\":\"Iced Coffee\","
            + "\"Description\":\"Cold brew\",\"Price\":\"2.25\",\"ViewOnly\":\"false\"}]}"
            + "}";

    private WebServiceStandIn standIn;
    private Application app;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("item-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        app.getSharedPreferences("Homesettings", 0).edit().putString("AppId", "1001").commit();
        app.getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", "PickUp").commit();
        Internet_Service.update(app);
        new MenuDataStore().clearAll();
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

    @Test
    public void requiredOptionIsCheckedThenLineGoesToCart() throws Exception {
        Intent intent = itemIntent(ITEM, "Classic Waffle").putExtra("Description", "Butter and maple syrup");
        FoodOrderingCategeryItemDetails screen = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.items.size() == 0; i++) settle(1);
        assertEquals("$6.50", screen.itemCostView.getText().toString());

        // Syrup is required and nothing is chosen yet: the add is refused.
        screen.addButton.performClick();
        settle(2);
        assertEquals("Please select Required Choices", ShadowToast.getTextOfLatestToast());
        assertTrue(MenuDataStore.titles.isEmpty());

        // Choose Maple (+$0.50), then add: one line of one Classic Waffle at $7.00.
        shadowOf(screen.listView).populateItems();
        CompoundButton maple = null;
        for (int r = 0; r < screen.listView.getChildCount() && maple == null; r++) {
            View row = screen.listView.getChildAt(r);
            if (texts(row).contains("Maple")) maple = find(row, R.id.RadioButton2);
        }
        maple.performClick();
        assertEquals("$7.00", screen.itemCostView.getText().toString());
        screen.addButton.performClick();
        for (int i = 0; i < 60 && MenuDataStore.titles.isEmpty(); i++) settle(1);
        assertEquals("[Classic Waffle]", MenuDataStore.prices.toString());
        assertEquals("[$7.00]", MenuDataStore.titles.toString());
        assertEquals("[1]", MenuDataStore.descriptions.toString());

        // The checkout lists the line with its choice under the item's name, and posts the choice.
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class,
                new Intent(app, SubmitOrder.class).putExtra("UserId", "user-1")).setup().get();
        settle(1);
        ListView lines = order.findViewById(R.id.submit_order_lines);
        assertEquals(MenuDataStore.prices.toString(), 1, lines.getAdapter().getCount());
        shadowOf(lines).populateItems();
        View line = lines.getChildAt(0);
        assertEquals("Classic Waffle", ((TextView) line.findViewById(R.id.submit_order_row_name)).getText().toString());
        assertEquals("Maple", ((TextView) line.findViewById(R.id.submit_order_row_options)).getText().toString());
        assertEquals("$7.00", ((TextView) line.findViewById(R.id.submit_order_row_total)).getText().toString());
        order.findViewById(R.id.submit_order_submit).performClick();
        TextView message = order.findViewById(R.id.submit_order_message);
        for (int i = 0; i < 200 && message.getText().length() == 0; i++) settle(1);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Thank you!"));
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        String posted = ((Map<String, JsonObject>) f.get(standIn)).get("orderservice/postxml").toString();
        assertTrue(posted, posted.contains("opt-syrup") && posted.contains("ch-maple"));
    }

    @Test
    public void twoChoicesOfOneOptionBothGoToTheLine() throws Exception {
        Intent intent = itemIntent(ITEM2, "Berry Waffle").putExtra("Description", "Toppings of choice");
        FoodOrderingCategeryItemDetails screen = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.items.size() == 0; i++) settle(1);
        shadowOf(screen.listView).populateItems();
        CompoundButton pecans = null, berries = null;
        for (int r = 0; r < screen.listView.getChildCount(); r++) {
            View row = screen.listView.getChildAt(r);
            if (pecans == null && texts(row).contains("Pecans")) pecans = find(row, R.id.Checkboxitem2);
            if (berries == null && texts(row).contains("Berries")) berries = find(row, R.id.Checkboxitem2);
        }
        pecans.performClick();
        berries.performClick();
        assertEquals("$7.75", screen.itemCostView.getText().toString());
        screen.addButton.performClick();
        for (int i = 0; i < 60 && MenuDataStore.titles.isEmpty(); i++) settle(1);

        // Both chosen toppings are on the line the checkout lists.
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class,
                new Intent(app, SubmitOrder.class).putExtra("UserId", "user-1")).setup().get();
        settle(1);
        ListView lines = order.findViewById(R.id.submit_order_lines);
        shadowOf(lines).populateItems();
        assertEquals("Pecans, Berries", ((TextView) lines.getChildAt(0).findViewById(R.id.submit_order_row_options)).getText().toString());
    }

    @Test
    @Config(application = AppController.class)
    public void oneOfferLeavesNoEmptyDialogOverTheScreen() throws Exception {
        Intent intent = itemIntent(ITEM3, "Waffle Combo").putExtra("Description", "With a coffee");
        FoodOrderingCategeryItemDetails screen = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.cartItems.size() == 0; i++) settle(1);
        screen.addButton.performClick();
        for (int i = 0; i < 60 && MenuDataStore.titles.isEmpty(); i++) settle(1);
        settle(10);

        // The one offer is taken at once: no empty dialog that can't be closed is left over the screen.
        assertEquals("[Waffle Combo]", MenuDataStore.prices.toString());
        assertTrue(screen.dialog2 == null || !screen.dialog2.isShowing());
    }

    /** With no page styles saved (no button text colour), a cross-sell item's add button takes a tap. */
    @Test
    public void crossSellAddButtonTakesATapWithNoPageStyles() {
        FoodOrderingCategeryItemDetails screen = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class).get();
        CrossSellAdapter adapter = new CrossSellAdapter(screen, new ArrayList<>(), "$", "", "", "", "", "", "", "");
        Button add = adapter.onCreateViewHolder(new FrameLayout(screen), 0).addButton;
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Drawable pressed = add.getBackground();
        add.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNotSame(pressed, add.getBackground());
    }

    /**
     * An item with a cross-sell choice: after the add, the cross-sell dialog lists the choice with its price, and
     * tapping the choice's add button opens that choice's own item screen.
     */
    @Test
    @Config(application = AppController.class)
    public void crossSellChoiceIsListedWithItsPriceAndItsAddOpensThatItem() throws Exception {
        Intent intent = itemIntent(ITEM4, "Plain Waffle").putExtra("Description", "Just butter");
        FoodOrderingCategeryItemDetails screen = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.choiceList.size() == 0; i++) settle(1);
        screen.addButton.performClick();
        for (int i = 0; i < 60 && screen.dialog == null; i++) settle(1);
        settle(5);
        View row = ((RecyclerView) screen.dialog.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Iced Coffee", ((TextView) row.findViewById(R.id.ItemName)).getText().toString());
        assertEquals("$2.25", ((TextView) row.findViewById(R.id.ItemPrice)).getText().toString());
        row.findViewById(R.id.addItembtn).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) settle(1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("cs-1", next.getStringExtra("Id"));
        assertEquals("Iced Coffee", next.getStringExtra("Name"));
    }

    @Test
    public void seeVideoCanBeTappedAgainAfterComingBack() throws Exception {
        Intent intent = itemIntent(ITEM, "Classic Waffle").putExtra("VideoLinkURL", "https://video.example/waffle");
        ActivityController<FoodOrderingCategeryItemDetails> controller = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, intent).setup();
        FoodOrderingCategeryItemDetails screen = controller.get();
        settle(5);
        screen.seeVideoButton.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        controller.pause().stop().restart().start().resume();
        assertTrue(screen.seeVideoButton.isEnabled());
    }

    /** The extras the menu passes for an item of the first category at 6.50. */
    private Intent itemIntent(String id, String name) {
        return new Intent(app, FoodOrderingCategeryItemDetails.class)
                .putExtra("Id", id).putExtra("CategoryId", "ca7e0001-0000-4000-8000-000000004001")
                .putExtra("Name", name).putExtra("Price", "6.50")
                .putExtra("LocationId", "loc-1").putExtra("AppId", "1001").putExtra("ViewOnly", "false").putExtra("KEY_FORM", " ");
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }

    private static CompoundButton find(View v, int id) {
        if (v instanceof CompoundButton && v.getId() == id) return (CompoundButton) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                CompoundButton c = find(g.getChildAt(i), id);
                if (c != null) return c;
            }
        }
        return null;
    }
}
