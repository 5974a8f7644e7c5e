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

import java.io.File;
import java.nio.file.Files;

import webservice.WebServiceStandIn;

/** The "Hours" page lists the location's opening hours, one row a weekday of its time period. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HoursTest extends InfoScreensTestBase {

    @Test
    public void listsEachWeekdaysHoursOnce() {
        HoursActivity screen = Robolectric.buildActivity(HoursActivity.class,
                pageIntent(HoursActivity.class, "Hours", "P-HOURS")).setup().get();
        ListView list = screen.listView;
        waitFor("the hours", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        View saturday = list.getAdapter().getView(1, null, list);
        assertEquals("8:30AM", ((TextView) saturday.findViewById(R.id.open)).getText().toString());
        assertEquals(" - 3:00PM", ((TextView) saturday.findViewById(R.id.close)).getText().toString());
    }

    @Test
    public void aDayMissingItsOpeningMinuteIsLeftOutAndTheOtherDaysShow() throws Exception {
        File file = File.createTempFile("hours-data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), Files.readString(new File("src/test/resources/infoscreens/data.json").toPath())
                .replace("\"WeekDay\": \"Monday\", \"FromHour\": \"7 AM\", \"FromMinute\": \"00\",", "\"WeekDay\": \"Monday\", \"FromHour\": \"7 AM\","));
        standIn.close();
        standIn = WebServiceStandIn.start(file);

        HoursActivity screen = Robolectric.buildActivity(HoursActivity.class,
                pageIntent(HoursActivity.class, "Hours", "P-HOURS")).setup().get();
        ListView list = screen.listView;
        waitFor("the hours", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View saturday = list.getAdapter().getView(0, null, list);
        assertEquals("8:30AM", ((TextView) saturday.findViewById(R.id.open)).getText().toString());
    }
}
