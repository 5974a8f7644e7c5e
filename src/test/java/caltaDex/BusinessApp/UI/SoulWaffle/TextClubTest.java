package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The "Text Club" page: an empty phone number is refused; a new number joins the club at the
 * user service, and the same number a second time is reported as already subscribed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextClubTest extends InfoScreensTestBase {

    @Test
    public void refusesEmptyPhoneJoinsOnceAndKnowsTheNumberAfterwards() throws Exception {
        TextClub screen = Robolectric.buildActivity(TextClub.class,
                pageIntent(TextClub.class, "Text Club", "P-TEXT")).setup().get();
        EditText phone = screen.findViewById(R.id.phoneno);

        screen.textMeButton.performClick();
        // The empty field gets its own message and then the invalid-number one, which stays.
        assertEquals("Enter valid Phone Number", String.valueOf(phone.getError()));
        assertEquals(1, subscribers().size());

        phone.setText("5553334444");
        screen.textMeButton.performClick();
        waitFor("the new text-club member at the service", () -> {
            try {
                return subscribers().size() == 2 && screen.textMeButton.isEnabled();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("5553334444", subscribers().get(1).getAsJsonObject().get("PhoneNumber").getAsString());

        screen.textMeButton.performClick();
        waitFor("the already-subscribed answer", () ->
                "Given Mobile Number Already Exists".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, subscribers().size());
    }

    @Test
    public void textMeTakesATouchWithTheDefaultStyles() {
        TextClub screen = Robolectric.buildActivity(TextClub.class,
                pageIntent(TextClub.class, "Text Club", "P-TEXT")).setup().get();
        screen.textMeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.textMeButton.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter valid Phone Number", String.valueOf(((EditText) screen.findViewById(R.id.phoneno)).getError()));
    }

    @Test
    public void titleAndBodyFontsOutsideTheListKeepTheDefaultFont() {
        app.getSharedPreferences("PageStyles", Context.MODE_PRIVATE).edit().putString("PageStylesShowTitle", "true")
                .putString("PageStylesTitleBarFont", "Helvetica").putString("PageStylesBodyFont", "Helvetica").commit();
        TextClub screen = Robolectric.buildActivity(TextClub.class,
                pageIntent(TextClub.class, "Text Club", "P-TEXT")).setup().get();
        assertEquals(Typeface.DEFAULT, ((TextView) screen.findViewById(R.id.Header)).getTypeface());
        assertEquals(Typeface.DEFAULT, ((EditText) screen.findViewById(R.id.phoneno)).getTypeface());
    }

    private JsonArray subscribers() throws Exception {
        return storedDocument("UserService/EmailandTextSubscribers").getAsJsonArray("EmailandTextSubscribers");
    }
}
