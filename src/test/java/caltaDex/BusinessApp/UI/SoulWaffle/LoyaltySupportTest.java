package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MunchiesInfo;
import caltaDex.BusinessApp.utills.Internet_Service;
import webservice.WebServiceStandIn;

/** The home drawer's "My Loyalty" (points history, how points are earned) and "App Support" (the message sent). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class LoyaltySupportTest {
    private WebServiceStandIn standIn;
    private CustomApp_Home home;

    @After
    public void tearDown() {
        standIn.close();
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the app with that data as a signed-in user (Sam), up to the home screen. */
    private void startSignedIn(String data) throws Exception {
        standIn = WebServiceStandIn.start(new File(data));
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Signindetails", 0).edit().putString("signinval", "Usertrue").commit();
        app.getSharedPreferences("SigninUserdetails", 0).edit()
                .putString("UserId", "0b5e0001-0000-4000-8000-000000008001").putString("FirstName", "Sam").commit();
        Robolectric.buildActivity(ECloudBiz.class).setup();
        Intent start = null;
        for (int i = 0; i < 300 && start == null; i++) {
            settle();
            start = shadowOf(app).getNextStartedActivity();
        }
        home = Robolectric.buildActivity(CustomApp_Home.class, start).setup().get();
        for (int i = 0; i < 40; i++) settle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home screen itself opened are not followed here
        }
        Internet_Service.update(app);
    }

    /** Picks the drawer entry with that title, as a tap on it does. */
    private void pickDrawerEntry(String title) throws InterruptedException {
        MenuItem entry = null;
        for (int i = 0; i < CustomApp_Home.navigationView.getMenu().size(); i++) {
            MenuItem item = CustomApp_Home.navigationView.getMenu().getItem(i);
            if (title.contentEquals(String.valueOf(item.getTitle()))) {
                entry = item;
            }
        }
        assertNotNull("drawer entry " + title, entry);
        CustomApp_Home.navigationView.getMenu().performIdentifierAction(entry.getItemId(), 0);
        for (int i = 0; i < 10; i++) settle();
    }

    @Test
    public void myLoyaltyShowsThePointsHistoryAndHowPointsAreEarned() throws Exception {
        startSignedIn("stubs/webservice/loyalty-data.json");
        pickDrawerEntry("My Loyalty");
        View screen = home.getWindow().getDecorView();
        for (int i = 0; i < 200 && !text(screen, R.id.TotalMunchies).equals("60"); i++) settle();
        // 50 + 30 earned, 20 redeemed.
        assertEquals("Total Points", text(screen, R.id.UserNameActivities));
        assertEquals("60", text(screen, R.id.TotalMunchies));
        ListView history = screen.findViewById(R.id.listview);
        assertEquals(3, history.getAdapter().getCount());
        View redeemed = history.getAdapter().getView(2, null, history);
        assertEquals("Redeemed (1103)", text(redeemed, R.id.actionname));
        assertEquals("-20", text(redeemed, R.id.points));
        assertEquals("12/05/2026", text(redeemed, R.id.CreatedDateTime));

        // The info button opens how points are earned, from the location's settings.
        screen.findViewById(R.id.info).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MunchiesInfo.class.getName(), next.getComponent().getClassName());
        MunchiesInfo info = Robolectric.buildActivity(MunchiesInfo.class, next).setup().get();
        for (int i = 0; i < 200 && text(info.getWindow().getDecorView(), R.id.create_account).isEmpty(); i++) settle();
        View earn = info.getWindow().getDecorView();
        assertEquals("Points", text(earn, R.id.Header));
        assertEquals("5 %", text(earn, R.id.order_total));
        assertEquals("25 Munchies", text(earn, R.id.create_account));
        assertEquals("10 Munchies", text(earn, R.id.provide_review));
    }

    /** A location with no percentage for orders: the other ways to earn show and the wait ends. */
    @Test
    @SuppressWarnings("unchecked")
    public void howPointsAreEarnedWithNoPercentageForOrders() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/loyalty-data.json"));
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        Map<String, JsonObject> docs = (Map<String, JsonObject>) f.get(standIn);
        synchronized (docs) {
            docs.get("userpointsservice/getrestaurantmunchiesdetails").getAsJsonArray("RestaurantMunchiesList")
                    .get(0).getAsJsonObject().addProperty("PercentageForOrder", "");
        }
        MunchiesInfo info = Robolectric.buildActivity(MunchiesInfo.class).setup().get();
        View earn = info.getWindow().getDecorView();
        for (int i = 0; i < 200 && text(earn, R.id.create_account).isEmpty(); i++) settle();
        for (int i = 0; i < 5; i++) settle();
        assertEquals("25 Munchies", text(earn, R.id.create_account));
        assertFalse(AppController.progressHud.isShowing());
    }

    /** Coming back to My Loyalty builds its view again and asks again: the total is not added onto the first one. */
    @Test
    public void myLoyaltyShownAgainKeepsTheSameTotal() throws Exception {
        startSignedIn("stubs/webservice/loyalty-data.json");
        pickDrawerEntry("My Loyalty");
        View screen = home.getWindow().getDecorView();
        for (int i = 0; i < 200 && !text(screen, R.id.TotalMunchies).equals("60"); i++) settle();
        assertEquals("60", text(screen, R.id.TotalMunchies));

        // The same fragment's view is destroyed and created again, as after the back stack.
        androidx.fragment.app.Fragment loyalty = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        home.getSupportFragmentManager().beginTransaction().detach(loyalty).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(loyalty).commitNow();
        View again = loyalty.getView();
        for (int i = 0; i < 200 && ((ListView) again.findViewById(R.id.listview)).getAdapter() == null; i++) settle();
        for (int i = 0; i < 10; i++) settle();
        assertEquals("60", text(again, R.id.TotalMunchies));
    }

    @Test
    public void appSupportSendsTheMessageAndRefusesAnEmptyOne() throws Exception {
        startSignedIn("stubs/webservice/loyalty-data.json");
        pickDrawerEntry("App Support");
        View screen = home.getWindow().getDecorView();
        ((TextView) screen.findViewById(R.id.supportName)).setText("Sam Baker");
        ((TextView) screen.findViewById(R.id.supportEmail)).setText("sam@example.com");
        ((TextView) screen.findViewById(R.id.supportSubject)).setText("Order question");

        // No message: nothing is sent.
        screen.findViewById(R.id.supportSend).performClick();
        for (int i = 0; i < 5; i++) settle();
        assertEquals("Please enter your message.", ShadowToast.getTextOfLatestToast());
        assertNull(storedMails());

        ((TextView) screen.findViewById(R.id.supportMessage)).setText("My waffle order came without syrup.");
        screen.findViewById(R.id.supportSend).performClick();
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) settle();
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you. Your message has been sent.", shadowOf(done).getMessage().toString());
        JsonArray mails = storedMails().getAsJsonArray("Records");
        assertEquals(1, mails.size());
        JsonObject mail = mails.get(0).getAsJsonObject();
        assertEquals("Order question", mail.get("Subject").getAsString());
        assertTrue(mail.get("Body").getAsString().contains("Email:sam@example.com"));
        assertTrue(mail.get("Body").getAsString().endsWith("My waffle order came without syrup."));
    }

    /** A location whose points are off (sample data: PointStatus false) has no "My Loyalty" in the drawer. */
    @Test
    public void noLoyaltyEntryWhenTheLocationHasNoPoints() throws Exception {
        startSignedIn("stubs/webservice/sample-data.json");
        Menu drawer = CustomApp_Home.navigationView.getMenu();
        assertTrue(drawer.size() > 0);
        for (int i = 0; i < drawer.size(); i++) {
            assertNotEquals("My Loyalty", String.valueOf(drawer.getItem(i).getTitle()));
        }
    }

    /** The mails the stand-in's email service has received (null: none). */
    @SuppressWarnings("unchecked")
    private JsonObject storedMails() throws Exception {
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        Map<String, JsonObject> docs = (Map<String, JsonObject>) f.get(standIn);
        synchronized (docs) {
            JsonObject d = docs.get("emailservice/sendemailwithattachements");
            return d == null ? null : d.deepCopy();
        }
    }
}
