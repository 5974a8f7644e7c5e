package app.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Tapping a menu item of the grid-order screens' item list (AddressFormActivity): with no order
 * type stored the order-type dialog opens; Delivery shows the address form, whose check refuses
 * empty fields; Pickup stores "PickUp" and opens the item; a stored order type opens the item at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressFormActivityOrderTypeTest {
    private Activity activity;
    private AddressFormActivity adapter;
    private RecyclerView.ViewHolder holder;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        app.getSharedPreferences("ORDERTYPE", 0).edit().clear().commit();
        AddressFormActivity.deliveryConfirmed = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        HashMap<String, String> item = new HashMap<>();
        item.put("Name", "Waffle");
        item.put("Id", "item-1");
        item.put("Price", "4.5");
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        items.add(item);
        adapter = new AddressFormActivity(activity, items);
        holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
    }

    private View orderTypeRow(String name, String id) {
        View row = LayoutInflater.from(activity).inflate(R.layout.custom_ordertypes_listitems, null);
        ((TextView) row.findViewById(R.id.customOrderTypename)).setText(name);
        ((TextView) row.findViewById(R.id.customOrderTypeId)).setText(id);
        return row;
    }

    @Test
    public void deliveryCheckRefusesAnEmptyAddress() {
        ((AddressFormActivity.ItemViewHolder) holder).layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.pendingStringO.isShowing());
        assertEquals(View.GONE, adapter.pendingStringN.getVisibility());

        adapter.pendingStringD.getOnItemSelectedListener().onItemSelected(adapter.pendingStringD,
                orderTypeRow("Delivery", "00000000-0000-0000-0000-000000000000"), 1, 1);
        assertEquals(View.VISIBLE, adapter.pendingStringN.getVisibility());
        assertEquals("Delivery", adapter.pendingStringQ);

        adapter.pendingStringN.performClick();
        assertNotNull(adapter.pendingStringt.getError());
        assertEquals("Enter Line1", adapter.pendingStringt.getError().toString());
        assertEquals("Enter City", adapter.selectedCustomTime.getError().toString());
        assertEquals("Enter Zip", adapter.pendingStringx.getError().toString());
        assertTrue(adapter.pendingStringO.isShowing());
        assertFalse(AddressFormActivity.deliveryConfirmed);
    }

    @Test
    public void pickupStoresOrderTypeAndOpensItem() {
        ((AddressFormActivity.ItemViewHolder) holder).layout.performClick();
        adapter.pendingStringD.getOnItemSelectedListener().onItemSelected(adapter.pendingStringD,
                orderTypeRow("Pickup", "pickup-type-id"), 1, 1);
        assertFalse(adapter.pendingStringO.isShowing());
        assertEquals("PickUp", activity.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodOrderingCategeryItemDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("Waffle", next.getStringExtra("Name"));
        assertTrue(AddressFormActivity.deliveryConfirmed);
    }

    /** A button colour stored without an opacity: the row binds and the check button takes a press. */
    @Test
    public void buttonStyleWithoutOpacityBindsAndTakesAPress() {
        activity.getSharedPreferences("PageStyles", 0).edit().putString("PageStylesButtonColor", "#336699")
                .putString("PageStylesButtonTextColor", "#FFFFFF").commit();
        adapter.onBindViewHolder(holder, 0);
        ((AddressFormActivity.ItemViewHolder) holder).layout.performClick();
        adapter.pendingStringD.getOnItemSelectedListener().onItemSelected(adapter.pendingStringD,
                orderTypeRow("Delivery", "00000000-0000-0000-0000-000000000000"), 1, 1);

        adapter.pendingStringN.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        adapter.pendingStringN.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Line1", adapter.pendingStringt.getError().toString());
    }

    @Test
    public void storedOrderTypeOpensItemWithoutDialog() {
        activity.getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", "PickUp").commit();
        ((AddressFormActivity.ItemViewHolder) holder).layout.performClick();
        assertEquals(null, adapter.pendingStringO);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("item-1", next.getStringExtra("Id"));
    }
}
