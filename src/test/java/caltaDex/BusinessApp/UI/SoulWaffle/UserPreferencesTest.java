package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The signed-in user's notification preferences: a user without saved preferences starts with
 * none ticked; what they save reaches the preference service and is what the screen shows next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserPreferencesTest extends InfoScreensTestBase {

    /**
     * Assumes U1 has no saved preferences at the start, so both boxes begin unticked.
     */
    @Test
    public void savedPreferencesComeBackNextTime() {
        UserPreferences screen = Robolectric.buildActivity(UserPreferences.class, userIntent()).setup().get();
        CheckBox deals = screen.findViewById(R.id.checkBox1);
        CheckBox lunch = screen.findViewById(R.id.checkBox3);
        assertFalse(deals.isChecked());
        assertFalse(lunch.isChecked());

        deals.setChecked(true);
        screen.findViewById(R.id.savepreferences).performClick();
        // Save closes the screen. The second screen reads the preferences afresh, so only the
        // ticked deals box may come back ticked.
        assertTrue(screen.isFinishing());

        UserPreferences again = Robolectric.buildActivity(UserPreferences.class, userIntent()).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.checkBox3)).isChecked());
    }

    /** As the account screen opens it, for the signed-in user U1. */
    private Intent userIntent() {
        // The extras the account screen passes: the user's id, names and email.
        Intent intent = new Intent(app, UserPreferences.class);
        intent.putExtra("UserId", "U1");
        intent.putExtra("FirstName", "Ann");
        intent.putExtra("LastName", "Lee");
        intent.putExtra("UserEmail", "ann@mail.example");
        return intent;
    }
}
