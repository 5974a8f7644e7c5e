package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.alert.CardEditListener;
import app.home.AppointmentsFragment;
import caltaDex.BusinessApp.utills.Internet_Service;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import webservice.WebServiceStandIn;

/** A table booked by a signed-in user shows under "My Reservations", and its details open from there. */
@RunWith(RobolectricTestRunner.class)
public class MyReservationsTest {
    private WebServiceStandIn standIn;

    @After
    public void tearDown() {
        if (standIn != null) {
            standIn.close();
        }
    }

    /**
     * Polls `done` while the main looper runs in 50 ms steps, with a 10 ms real sleep so work on
     * other threads can finish. On timeout it returns without failing, so the assertions that
     * follow report the failure. The final idle runs whatever was posted last.
     */
    private static void settle(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(ListView list, int position) {
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookedTableIsListedUnderMyReservations() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Signindetails", 0).edit().putString("signinval", "Usertrue").commit();
        app.getSharedPreferences("SigninUserdetails", 0).edit().putString("UserId", "u-1").putString("FirstName", "Ada").commit();

        // The app starts and opens its home screen.
        Robolectric.buildActivity(ECloudBiz.class).setup();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found. This is the first activity
        // the start screen opens, waited for up to 15 s.
        settle(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class, next[0]).setup().get();
        // The condition is never true, so this always runs the full 2 s for the home screen's own
        // startup work.
        settle(() -> false, 2000);
        // Empties the started-activity record so later lookups see only what this test's taps
        // start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home screen itself opened are not followed here
        }

        // The signed-in user books the 6:00 PM slot for tomorrow.
        Internet_Service.update(app);
        Intent tables = new Intent(app, TableListActivity.class).putExtra("UserId", "u-1").putExtra("FirstName", "Ada");
        TableListActivity list = Robolectric.buildActivity(TableListActivity.class, tables).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each button opens its list and `pick` taps one row. The positions must match the sample
        // data's lists, because the assertions below expect the slot they select.
        list.findViewById(R.id.button1).performClick();
        pick(list.findViewById(R.id.listView1), 1);
        list.findViewById(R.id.button2).performClick();
        pick(list.findViewById(R.id.listView2), 1);
        list.findViewById(R.id.button3).performClick();
        pick(list.findViewById(R.id.listView3), 0);
        list.findViewById(R.id.button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TableBookAppointment done = Robolectric.buildActivity(TableBookAppointment.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // `bookingStatus` is polled until it leaves 0, for up to 10 s.
        settle(() -> done.bookingStatus != 0, 10000);

        // My Reservations, from the home screen's menu, lists it.
        AppointmentsFragment.appointmentsList = null;
        // Set before `run()` so the listener acts on this menu entry.
        CustomApp_Home.appId = "My Reservations";
        new CardEditListener(home).run();
        settle(() -> AppointmentsFragment.appointmentsList != null && AppointmentsFragment.appointmentsList.getAdapter() != null, 10000);
        ListView reservations = AppointmentsFragment.appointmentsList;
        assertNotNull(reservations.getAdapter());
        assertEquals(1, reservations.getAdapter().getCount());
        // With a null `convertView` the adapter builds a fresh row; no layout pass is needed.
        View row = reservations.getAdapter().getView(0, null, reservations);
        // The date comes from the booking screen, so the test does not depend on what "tomorrow"
        // is.
        assertEquals(list.bookedDate, ((TextView) row.findViewById(R.id.Date)).getText().toString());
        assertEquals("6:00 PM", ((TextView) row.findViewById(R.id.Time)).getText().toString());
        assertEquals("Austin", ((TextView) row.findViewById(R.id.city)).getText().toString());

        // Its details screen shows the booking.
        row.findViewById(R.id.ReservationDetails).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(UserReservationDetails.class.getName(), details.getComponent().getClassName());
        UserReservationDetails shown = Robolectric.buildActivity(UserReservationDetails.class, details).setup().get();
        assertEquals("Time: 6:00 PM", ((TextView) shown.findViewById(R.id.Time)).getText().toString());
    }
}
