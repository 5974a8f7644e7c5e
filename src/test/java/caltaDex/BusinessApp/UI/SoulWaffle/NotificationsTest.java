package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "Notifications" page lists the app's notifications from the notification service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationsTest extends InfoScreensTestBase {

    @Test
    public void listsTheAppsNotifications() {
        // Checks both the loaded data and the view's adapter, so a list that is filled but never
        // bound still fails.
        NotificationList screen = Robolectric.buildActivity(NotificationList.class,
                pageIntent(NotificationList.class, "Notifications", "P-NOTES")).setup().get();
        ListView list = screen.findViewById(R.id.notifications_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, screen.notificationsList.size());
        assertEquals("Free coffee on Friday", screen.notificationsList.get(0).get("Description"));
        assertEquals(1, list.getAdapter().getCount());
    }
}
