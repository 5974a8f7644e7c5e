package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "Hours" page lists the location's opening hours, one row a weekday of its time period. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HoursTest extends InfoScreensTestBase {

    @Test
    public void listsEachWeekdaysHoursOnce() {
        HoursActivity screen = Robolectric.buildActivity(HoursActivity.class,
                pageIntent(HoursActivity.class, "Hours", "P-HOURS")).setup().get();
        ListView list = screen.listView;
        // The adapter stays null until the hours answer is handled on the main looper, so it is
        // polled rather than read right away.
        waitFor("the hours", () -> list.getAdapter() != null);
        // There are two rows for the data in data.json, and row 1 is Saturday's.
        assertEquals(2, list.getAdapter().getCount());

        View saturday = list.getAdapter().getView(1, null, list);
        assertEquals("8:30AM", ((TextView) saturday.findViewById(R.id.open)).getText().toString());
        // The close text carries its own " - " separator, so open and close read as one range.
        assertEquals(" - 3:00PM", ((TextView) saturday.findViewById(R.id.close)).getText().toString());
    }
}
