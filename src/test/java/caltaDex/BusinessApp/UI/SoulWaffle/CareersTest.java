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

/** The "Careers" page lists this app's career posts from the blog service, with their dates shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CareersTest extends InfoScreensTestBase {

    @Test
    public void listsTheAppsCareerPosts() {
        // pageIntent carries the page title and the page id the screen asks the service for.
        RestaurantCareers screen = Robolectric.buildActivity(RestaurantCareers.class,
                pageIntent(RestaurantCareers.class, "Careers", "P-CAREERS")).setup().get();
        ListView list = screen.listView;
        // Exactly one row: the stub's only career post for this app.
        assertEquals(1, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Line cook", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Mornings, full time", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        // The stored date is shown with this label and in this format.
        assertEquals("Created Date: 12/01/2026 9:00 AM", ((TextView) row.findViewById(R.id.createddate)).getText().toString());
    }
}
