package caltaDex.BusinessApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu2.CategoryMenuAdapter;
import app.menu2.LocationTracker;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

/** An AppCompatActivity screen runs its own onCreate, hiding the (absent) action bar included. */
@RunWith(RobolectricTestRunner.class)
// A plain Application: only the stand-ins and the tested screen are needed here.
@Config(application = android.app.Application.class)
public class MenuGridSubcategoryItemMenuActvityLifecycleTest {

    @Test
    public void onCreateShowsSubcategoryAndReadsStyles() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PageStyles", Context.MODE_PRIVATE).edit()
                .putString("PageStylesShowTitle", "true")
                .putString("PageStylesTextColor", "#000000")
                .putString("PageStylesButtonColor", "#336699")
                .putString("PageStylesButtonTextColor", "#FFFFFF")
                .putString("PageStylesButtonOpacity", "1")
                .putString("PageStylesButtonShadowColor", "#224466")
                .putString("PageStylesButtonHighlightColor", "#5588BB").commit();
        HashMap<String, String> category = new HashMap<>();
        category.put("Name", "Mains");
        HashMap<String, String> subCategory = new HashMap<>();
        subCategory.put("Name", "Burgers");
        Intent intent = new Intent(app, MenuGridSubcategoryItemMenuActvity.class)
                .putExtra("CategoryList", category)
                .putExtra("SubCategoryList", subCategory);

        MenuGridSubcategoryItemMenuActvity screen =
                Robolectric.buildActivity(MenuGridSubcategoryItemMenuActvity.class, intent).create().get();

        assertEquals("Burgers", ((TextView) screen.findViewById(R.id.Header1)).getText().toString());
        assertEquals("#336699", screen.tabColor);
        assertEquals(View.INVISIBLE, screen.checkOutButton.getVisibility());
    }

    @Test
    public void gridCheckoutButtonsTakeAPressWithAButtonColourButNoOpacity() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PageStyles", Context.MODE_PRIVATE).edit()
                .putString("PageStylesShowTitle", "true")
                .putString("PageStylesButtonColor", "#336699").commit();
        HashMap<String, String> category = new HashMap<>();
        category.put("Name", "Mains");
        HashMap<String, String> subCategory = new HashMap<>();
        subCategory.put("Name", "Burgers");
        for (Class<? extends Activity> screen : List.of(MenuGridItemActivity.class, MenuGridOrderActivity.class,
                MenuGridSubcategoryItemActvity.class, MenuGridSubcategoryItemMenuActvity.class)) {
            Intent intent = new Intent(app, screen).putExtra("CategoryList", category).putExtra("SubCategoryList", subCategory);
            Button checkOut = Robolectric.buildActivity(screen, intent).create().get()
                    .findViewById(screen == MenuGridOrderActivity.class ? R.id.CheckOut : R.id.CheckOut1);
            Drawable before = checkOut.getBackground();
            checkOut.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertNotSame(screen.getSimpleName(), before, checkOut.getBackground());
            checkOut.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        }
    }

    @Test
    public void itemsAdapterTakesAResolvedAddress() {
        Context app = RuntimeEnvironment.getApplication();
        MenuGridSubcategoryItemMenuActvity screen = Robolectric.buildActivity(MenuGridSubcategoryItemMenuActvity.class,
                new Intent(app, MenuGridSubcategoryItemMenuActvity.class)).get();
        LocationTracker tracker = new LocationTracker(screen, new ArrayList<>(), new HashMap<>());
        Message message = Message.obtain(null, 1);
        message.getData().putString("address", "500 Congress Ave, Austin, TX 78701");
        tracker.new AddressHandler(null).handleMessage(message);
    }

    @Test
    public void categoryRowBindsWithAButtonColourButNoOpacity() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PageStyles", Context.MODE_PRIVATE).edit()
                .putString("PageStylesButtonColor", "#336699").commit();
        MenuGridOrderMenuActivity screen = Robolectric.buildActivity(MenuGridOrderMenuActivity.class,
                new Intent(app, MenuGridOrderMenuActivity.class)).get();
        HashMap<String, String> category = new HashMap<>();
        category.put("Name", "Waffles");
        CategoryMenuAdapter adapter = new CategoryMenuAdapter(screen, new ArrayList<>(List.of(category)));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Waffles", ((TextView) row.itemView.findViewById(R.id.category_name)).getText().toString());
    }

    @Test
    public void itemRowBindsWithAButtonColourButNoButtonTextColour() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PageStyles", Context.MODE_PRIVATE).edit()
                .putString("PageStylesButtonColor", "#336699").putString("PageStylesButtonOpacity", "1").commit();
        MenuGridSubcategoryItemMenuActvity screen = Robolectric.buildActivity(MenuGridSubcategoryItemMenuActvity.class,
                new Intent(app, MenuGridSubcategoryItemMenuActvity.class)).get();
        HashMap<String, String> item = new HashMap<>();
        item.put("Name", "Pecan Waffle");
        LocationTracker adapter = new LocationTracker(screen, new ArrayList<>(List.of(item)), new HashMap<>());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Pecan Waffle", ((TextView) row.itemView.findViewById(R.id.item_name)).getText().toString());
    }
}
