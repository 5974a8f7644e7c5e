package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import webservice.WebServiceStandIn;

/** The "Events" page lists the app's events from the event service and opens the tapped one's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventsTest extends InfoScreensTestBase {

    @Test
    public void listsTheAppsEventsAndOpensOne() {
        EventActivity screen = Robolectric.buildActivity(EventActivity.class,
                pageIntent(EventActivity.class, "Events", "P-EVENTS")).setup().get();
        ListView list = screen.getListView();
        waitFor("the event list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        list.getOnItemClickListener().onItemClick(list, row, 0, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Waffle Night", details.getStringExtra("EventName"));

        EventDetails detailScreen = Robolectric.buildActivity(EventDetails.class, details).setup().get();
        assertEquals("Waffle Night", ((TextView) detailScreen.findViewById(R.id.Header)).getText().toString());
        assertEquals("Downtown store", ((TextView) detailScreen.findViewById(R.id.eventlocation)).getText().toString());
    }

    @Test
    public void directionsStartFromTheFixsOneLineAddress() throws Exception {
        // sample-data.json holds the store's coordinates; the geocoder answers the fix with one address line.
        standIn.close();
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceLocationTest.giveFix(30.2672, -97.7431);
        EventDetails detailScreen = Robolectric.buildActivity(EventDetails.class, new Intent(app, EventDetails.class)
                .putExtra("EventName", "Waffle Night").putExtra("Venue", "Downtown store").putExtra("EventImageUrl", "")).setup().get();
        detailScreen.findViewById(R.id.Directions).performClick();
        assertEquals("http://maps.google.com/maps?saddr=12%20Main%20Street%2C%20Austin%2C%20TX%2078701%2C%20United%20States"
                + "&daddr=Downtown%20store",
                shadowOf(detailScreen).getNextStartedActivity().getDataString());
    }

    @Test
    public void directionsGoToTheWholeVenueWhenItHoldsAHash() throws Exception {
        standIn.close();
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceLocationTest.giveFix(30.2672, -97.7431);
        EventDetails detailScreen = Robolectric.buildActivity(EventDetails.class, new Intent(app, EventDetails.class)
                .putExtra("EventName", "Waffle Night").putExtra("Venue", "Downtown store #4").putExtra("EventImageUrl", "")).setup().get();
        detailScreen.findViewById(R.id.Directions).performClick();
        assertEquals("Downtown store #4",
                Uri.parse(shadowOf(detailScreen).getNextStartedActivity().getDataString()).getQueryParameter("daddr"));
    }
}
