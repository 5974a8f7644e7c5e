package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import caltaDex.BusinessApp.utills.Internet_Service;
import webservice.WebServiceStandIn;

/**
 * Reserving a table: the date, guest count and time offered come from the web-service stand-in's
 * data; the booking is posted to it and the confirmation screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableBookingTest {
    private static final String DATA = "{"
            + "\"RestaurantAppService/GetXml/LocationWeekDaysList\": {\"LocationWeekDaysList\": {\"LocationWeekDay\": ["
            + "{\"WeekDay\":\"Monday\"},{\"WeekDay\":\"Tuesday\"},{\"WeekDay\":\"Wednesday\"},{\"WeekDay\":\"Thursday\"},"
            + "{\"WeekDay\":\"Friday\"},{\"WeekDay\":\"Saturday\"},{\"WeekDay\":\"Sunday\"}]}},"
            + "\"RestaurantAppService/GetXml/GetRestaurantsTablesByLocationId\": {\"RestaurantTablesListByCompanyId\": {\"RestaurantTable\": ["
            + "{\"LocationId\":\"loc-1\",\"CompanyName\":\"Taqueria\",\"Id\":\"co-1\",\"PartySize\":\"4\",\"State\":\"TX\",\"City\":\"Austin\","
            + "\"Line1\":\"1 Main St\",\"Line2\":\"\",\"Zip\":\"78701\",\"PhoneNo\":\"5125550100\",\"TableName\":\"Window\",\"TableId\":\"t-1\",\"Image\":\"\"}]}},"
            + "\"RestaurantAppService/GetXml/GetReservationSettingsbyLocationId\": {\"ReservationSettingsListByLocationId\": {\"ReservationSetting\": ["
            + "{\"LocationId\":\"loc-1\",\"ReservationFutureTime\":\"7\",\"TimeForBlockTables\":\"30\"}]}},"
            + "\"RestaurantAppService/GetXml/GetLocationTimesByLocationId\": {\"RestaurantHoursList\": {\"RestaurantHours\": ["
            + "{\"TableId\":\"t-1\",\"FromHour\":\"7:00 PM\",\"TimePeriodId\":\"tp-1\"}]}}"
            + "}";

    private WebServiceStandIn standIn;
    private Application app;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("tables-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), DATA, StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("RestaurantName&Icon", 0).edit().putString("locationid", "loc-1").commit();
        Internet_Service.update(app);
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    private TableListActivity openTables() {
        Intent intent = new Intent(app, TableListActivity.class).putExtra("UserId", "user-1")
                .putExtra("FirstName", "Sam").putExtra("UserEmail", "sam@mail.example");
        TableListActivity activity = Robolectric.buildActivity(TableListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void pick(ListView list, int position) {
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookingTakesOfferedSlotAndPostsIt() throws Exception {
        TableListActivity activity = openTables();
        // Tomorrow, so the slot isn't in the past.
        activity.findViewById(R.id.button1).performClick();
        pick(activity.findViewById(R.id.listView1), 1);
        activity.findViewById(R.id.button2).performClick();
        ListView guests = activity.findViewById(R.id.listView2);
        assertEquals(4, guests.getAdapter().getCount());
        pick(guests, 1);
        assertEquals("2", activity.partySize);
        activity.findViewById(R.id.button3).performClick();
        ListView times = activity.findViewById(R.id.listView3);
        assertEquals(1, times.getAdapter().getCount());
        pick(times, 0);
        assertEquals("7:00 PM", ((Button) activity.findViewById(R.id.button3)).getText().toString());

        activity.findViewById(R.id.button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(TableBookAppointment.class.getName(), booking.getComponent().getClassName());
        TableBookAppointment done = Robolectric.buildActivity(TableBookAppointment.class, booking).setup().get();
        TextView message = done.findViewById(R.id.dearmsg);
        for (int i = 0; i < 200 && done.bookingStatus == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your Reservation was successfully booked", message.getText().toString());
        assertEquals("7:00 PM", ((TextView) done.findViewById(R.id.appTime)).getText().toString());

        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        JsonObject stored = ((Map<String, JsonObject>) f.get(standIn)).get("restaurantappservice/postxml");
        assertNotNull(stored);
        String s = stored.toString();
        assertTrue(s, s.contains("t-1") && s.contains("7:00 PM") && s.contains("user-1") && s.contains(activity.bookedDate));

        // The booked slot is no longer offered for that table and day.
        TableListActivity again = openTables();
        again.findViewById(R.id.button1).performClick();
        pick(again.findViewById(R.id.listView1), 1);
        again.findViewById(R.id.button2).performClick();
        pick(again.findViewById(R.id.listView2), 1);
        assertEquals(0, again.timeSlots.size());
        assertEquals("All Tables have been booked for this day..",
                ((TextView) again.findViewById(R.id.WarningMesseage)).getText().toString());
    }

    @Test
    public void reserveWithoutSlotIsRefused() {
        TableListActivity activity = openTables();
        activity.findViewById(R.id.button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select Time to Reserve Table", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withTheServiceUnreachableTheScreenOpensAndSaysThereAreNoTables() {
        standIn.close();
        TableListActivity activity = openTables();
        assertEquals("-Date-", ((Button) activity.findViewById(R.id.button1)).getText().toString());
        activity.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Tables for Reservation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reserveTakesATouchWithTheDefaultStyles() {
        View reserve = openTables().findViewById(R.id.button4);
        reserve.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        reserve.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select Time to Reserve Table", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginForATableWorksWithAnEmptyButtonTextColour() {
        app.getSharedPreferences("Homesettings", 0).edit().putString("TabColor", "#AA3300")
                .putString("ButtonTextColor", "").commit();
        // As TableListActivity opens it when nobody is signed in.
        Intent intent = new Intent(app, UserLogin.class).putExtra("Table", "Table").putExtra("Main", "MainTable");
        UserLogin login = Robolectric.buildActivity(UserLogin.class, intent).setup().get();
        View button = login.findViewById(R.id.login);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        button.performClick();
        assertEquals("Please Enter Mobile Phone Number",
                String.valueOf(((EditText) login.findViewById(R.id.user_mobile_number)).getError()));
    }

    @Test
    public void reservationDetailsShowTheBookingAndShareIt() {
        // As the reservations list opens it for a booked table.
        Intent intent = new Intent(app, UserReservationDetails.class).putExtra("RestaurantName", "Taqueria")
                .putExtra("BookDate", "2026-12-15").putExtra("BookTime", "7:00 PM").putExtra("Tablefor", "2")
                .putExtra("UserId", "user-1").putExtra("TabColor", "");
        UserReservationDetails details = Robolectric.buildActivity(UserReservationDetails.class, intent).setup().get();
        assertEquals("Taqueria", ((TextView) details.findViewById(R.id.RestaurantName)).getText().toString());
        assertEquals("2026-12-15", ((TextView) details.findViewById(R.id.Date)).getText().toString());
        assertEquals("Time: 7:00 PM", ((TextView) details.findViewById(R.id.Time)).getText().toString());

        details.findViewById(R.id.ShareWithOthers).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals("caltaDex.BusinessApp.activity.ContactsListActivity", share.getComponent().getClassName());
        assertEquals("7:00 PM", share.getStringExtra("BookTime"));
    }

    @Test
    public void reservationDetailsTakeATouchWithTheDefaultStyles() {
        // No button opacity stored, its default.
        Intent intent = new Intent(app, UserReservationDetails.class).putExtra("RestaurantName", "Taqueria")
                .putExtra("BookDate", "2026-12-15").putExtra("BookTime", "7:00 PM").putExtra("Tablefor", "2");
        UserReservationDetails details = Robolectric.buildActivity(UserReservationDetails.class, intent).setup().get();
        View share = details.findViewById(R.id.ShareWithOthers);
        share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        share.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("caltaDex.BusinessApp.activity.ContactsListActivity",
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
