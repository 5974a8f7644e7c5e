package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "Email Club" page: an empty first name is refused; a filled form is checked against the
 * already subscribed emails and then sent to the user service as a new subscriber.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmailClubTest extends InfoScreensTestBase {

    @Test
    public void refusesEmptyFirstNameThenJoinsTheClub() throws Exception {
        EmailClub screen = Robolectric.buildActivity(EmailClub.class,
                pageIntent(EmailClub.class, "Email Club", "P-EMAIL")).setup().get();
        EditText first = screen.findViewById(R.id.firstname);
        ((EditText) screen.findViewById(R.id.lastname)).setText("Lee");
        ((EditText) screen.findViewById(R.id.email)).setText("ann@mail.example");

        screen.subscribeButton.performClick();
        assertEquals("Enter First Name", String.valueOf(first.getError()));
        assertEquals(1, subscribers().size());

        first.setText("Ann");
        screen.subscribeButton.performClick();
        assertFalse(screen.subscribeButton.isEnabled());
        waitFor("the new subscriber at the service", () -> {
            try {
                return subscribers().size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject subscriber = subscribers().get(1).getAsJsonObject();
        assertEquals("ann@mail.example", subscriber.get("Email").getAsString());
        assertEquals("Ann", subscriber.get("FirstName").getAsString());
        assertEquals("1001", subscriber.get("AppId").getAsString());
        waitFor("the button to come back", () -> screen.subscribeButton.isEnabled());
    }

    @Test
    public void aTapOnJoinWithTheDefaultStylesDoesNotCrash() {
        EmailClub screen = Robolectric.buildActivity(EmailClub.class,
                pageIntent(EmailClub.class, "Email Club", "P-EMAIL")).setup().get();
        screen.subscribeButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.subscribeButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        EditText first = screen.findViewById(R.id.firstname);
        waitFor("the tap's check of the form", () -> "Enter First Name".equals(String.valueOf(first.getError())));
    }

    @Test
    public void aFailedRequestGivesTheButtonBack() {
        EmailClub screen = Robolectric.buildActivity(EmailClub.class,
                pageIntent(EmailClub.class, "Email Club", "P-EMAIL")).setup().get();
        ((EditText) screen.findViewById(R.id.firstname)).setText("Ann");
        ((EditText) screen.findViewById(R.id.lastname)).setText("Lee");
        ((EditText) screen.findViewById(R.id.email)).setText("ann@mail.example");
        standIn.close();
        screen.subscribeButton.performClick();
        assertFalse(screen.subscribeButton.isEnabled());
        waitFor("the button to come back", () -> screen.subscribeButton.isEnabled());
    }

    private JsonArray subscribers() throws Exception {
        return storedDocument("UserService/EmailandTextSubscribers").getAsJsonArray("EmailandTextSubscribers");
    }
}
