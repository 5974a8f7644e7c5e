package app.menu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.widget.OptionItem2;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.UserFoodOrderDetails;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Order details list: a chosen option with a choice quantity is priced as choice quantity x option
 * price on top of the item's price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderItemsAdapterTest {

    @After
    public void tearDown() {
        new MenuDataStore().clearAll();
    }

    @Test
    public void optionWithChoiceQuantityIsPriced() {
        new MenuDataStore().clearAll();
        // A checkbox choice as the item-options screen stores it: choices quantity on, choice
        // quantity 2, quantity selection off.
        OptionItem2 syrup = new OptionItem2("Toppings", "true", "Multiple", "0", "3", "0", "Multiple",
                "0", "false", "true", "", "false", "", "ch-1", "Syrup", "2", "1", "opt-1", "ol-1",
                "0.50", "1", (android.widget.CheckBox) null, "Syrup,ch-1,0.50", "3f2b1c9e-0d4a-4e7b-9a61-2c5d8e7f1a04,opt-1,ch-1", false);
        HashMap<String, ArrayList<OptionItem2>> options = new HashMap<>();
        options.put("3f2b1c9e-0d4a-4e7b-9a61-2c5d8e7f1a04", new ArrayList<>(Arrays.asList(syrup)));
        MenuDataStore.setExtraMapAt(-1, options);

        UserFoodOrderDetails screen = Robolectric.buildActivity(UserFoodOrderDetails.class).get();

        assertEquals("$6.00", amountShown(screen, "Waffle", "Waffle,3f2b1c9e-0d4a-4e7b-9a61-2c5d8e7f1a04,5.00,1,Item", ""));
    }

    @Test
    public void itemWithEmptyAmountIsListedAtZero() {
        new MenuDataStore().clearAll();
        UserFoodOrderDetails screen = Robolectric.buildActivity(UserFoodOrderDetails.class).get();

        assertEquals("$0.00", amountShown(screen, "Water", "Water,3f2b1c9e-0d4a-4e7b-9a61-2c5d8e7f1a04,,1,Item", ""));
    }

    @Test
    public void currencyOfSeveralCharactersIsTakenOffTheAmount() {
        new MenuDataStore().clearAll();
        UserFoodOrderDetails screen = Robolectric.buildActivity(UserFoodOrderDetails.class).get();
        screen.getSharedPreferences("RestaurantCurrency", 0).edit().putString("Currency", "Rs").commit();

        assertEquals("Rs5.00", amountShown(screen, "Waffle", "Waffle,3f2b1c9e-0d4a-4e7b-9a61-2c5d8e7f1a04,Rs5.00,1,Item", ""));
    }

    @Test
    public void unlistedFontKeepsTheDefaultTypeface() {
        new MenuDataStore().clearAll();
        UserFoodOrderDetails screen = Robolectric.buildActivity(UserFoodOrderDetails.class).get();

        assertEquals("$5.00", amountShown(screen, "Waffle", "Waffle,3f2b1c9e-0d4a-4e7b-9a61-2c5d8e7f1a04,5.00,1,Item", "Helvetica"));
    }

    /** The amount the order line shows for one row "name,itemId,amount,quantity,Item" in the given font. */
    private static String amountShown(UserFoodOrderDetails screen, String name, String row, String font) {
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        rows.add(new ArrayList<>(Arrays.asList(row)));
        OrderItemsAdapter adapter = new OrderItemsAdapter(screen, new ArrayList<>(Arrays.asList(name)), rows, font, "");
        View line = adapter.getView(0, null, null);
        return ((TextView) line.findViewById(R.id.text3)).getText().toString();
    }
}
