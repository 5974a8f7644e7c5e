package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The "Preferences" page (email subscription): a guest must give a first name; with name and
 * email the subscription is posted to the contact service as a subscribed contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferencesSubscribeTest extends InfoScreensTestBase {

    @Test
    public void refusesMissingFirstNameThenSubscribes() throws Exception {
        Intent intent = pageIntent(Preferences.class, "Preferences", "P-PREFS");
        Preferences screen = Robolectric.buildActivity(Preferences.class, intent).setup().get();
        EditText first = screen.findViewById(R.id.firstName);
        EditText last = screen.findViewById(R.id.lastName);
        EditText email = screen.findViewById(R.id.editText1);

        last.setText("Lee");
        email.setText("ann@mail.example");
        screen.findViewById(R.id.subscribeBtn).performClick();
        assertEquals("Enter First Name", String.valueOf(first.getError()));
        assertNull(storedDocument("ContactService/PostXml"));

        first.setText("Ann");
        screen.findViewById(R.id.subscribeBtn).performClick();
        assertEquals("Your Successfully Subscribed", ShadowToast.getTextOfLatestToast());
        JsonObject contact = storedDocument("ContactService/PostXml").getAsJsonArray("Records").get(0).getAsJsonObject()
                .getAsJsonObject("Contact");
        assertEquals("ann@mail.example", contact.get("Email").getAsString());
        assertEquals("Ann", contact.get("FirstName").getAsString());
        assertEquals("Subscribed Users", contact.get("ListName").getAsString());
    }

    /** A guest's subscribe that can't reach the contact service (the device online) ends quietly: no crash, no success message. */
    @Test
    public void subscribeThatCannotReachTheServiceEndsQuietly() throws Exception {
        Preferences screen = Robolectric.buildActivity(Preferences.class,
                pageIntent(Preferences.class, "Preferences", "P-PREFS")).setup().get();
        ((EditText) screen.findViewById(R.id.firstName)).setText("Ann");
        ((EditText) screen.findViewById(R.id.lastName)).setText("Lee");
        ((EditText) screen.findViewById(R.id.editText1)).setText("ann@mail.example");
        standIn.close();
        standIn = null;
        screen.findViewById(R.id.subscribeBtn).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** An unsubscribe that can't reach the user service (the device online) ends quietly: no crash, no success message. */
    @Test
    public void unsubscribeThatCannotReachTheServiceEndsQuietly() throws Exception {
        Preferences screen = Robolectric.buildActivity(Preferences.class,
                pageIntent(Preferences.class, "Preferences", "P-PREFS")).setup().get();
        ((EditText) screen.findViewById(R.id.editText4)).setText("ann@mail.example");
        standIn.close();
        standIn = null;
        screen.findViewById(R.id.unsubscribeBtn).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
