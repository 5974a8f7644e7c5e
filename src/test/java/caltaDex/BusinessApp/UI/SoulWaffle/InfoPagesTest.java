package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Information pages as the home screen opens them: "About" shows its page's content from the
 * web service; "Contact Us" shows the location's phone, refuses a form without a name, and sends
 * a filled form to the email service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfoPagesTest extends InfoScreensTestBase {

    @Test
    public void aboutShowsThePagesContent() {
        AboutUs screen = Robolectric.buildActivity(AboutUs.class, pageIntent(AboutUs.class, "About Us", "P-ABOUT"))
                .setup().get();
        waitFor("the page content", () -> {
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page =
                    shadowOf(screen.aboutWebView).getLastLoadDataWithBaseURL();
            return page != null && page.data.contains("Soul Waffle has served waffles since 1999.");
        });
    }

    private ContactUs openContactUs() {
        return Robolectric.buildActivity(ContactUs.class, pageIntent(ContactUs.class, "Contact Us", "P-CONTACT")).setup().get();
    }

    private static void fillTheForm(ContactUs screen) {
        ((EditText) screen.findViewById(R.id.name)).setText("Ann Lee");
        ((EditText) screen.findViewById(R.id.email)).setText("ann@mail.example");
        ((EditText) screen.findViewById(R.id.phoneno)).setText("5559876543");
        ((EditText) screen.findViewById(R.id.subject)).setText("Hours");
        ((EditText) screen.findViewById(R.id.comments)).setText("Open on Sunday?");
    }

    @Test
    public void showsLocationPhoneRefusesEmptyNameAndSendsTheForm() throws Exception {
        ContactUs screen = openContactUs();
        TextView phone = screen.findViewById(R.id.cphoneno);
        waitFor("the location's phone", () -> phone.getText().toString().contains("(555) 123-4567"));

        screen.findViewById(R.id.submit).performClick();
        AlertDialog refused = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(((TextView) refused.findViewById(android.R.id.message)).getText().toString().startsWith("Invalid Name"));
        refused.dismiss();
        assertNull(storedDocument("EmailService/SendEmailWithAttachements"));

        fillTheForm(screen);
        screen.findViewById(R.id.submit).performClick();

        waitFor("the thank-you message", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && ((TextView) d.findViewById(android.R.id.message)).getText()
                    .toString().startsWith("Thank you for contacting us");
        });
        JsonObject sent = storedDocument("EmailService/SendEmailWithAttachements");
        assertNotNull(sent);
        JsonObject email = sent.getAsJsonArray("Records").get(0).getAsJsonObject();
        assertEquals("hello@soulwaffle.example", email.get("ToEmail").getAsString());
        assertEquals("Hours", email.get("Subject").getAsString());
        assertTrue(email.get("Body").getAsString().contains("Open on Sunday?"));
    }

    @Test
    public void aLocationWithoutAPhoneStillShowsItsPage() throws Exception {
        ContactUs screen = openContactUs();
        screen.responseListener.onResponse(new org.json.JSONObject("{\"AppLocationsList\": [{\"ContactNumber1\": null,"
                + " \"ContactEmail\": \"hello@soulwaffle.example\", \"Address\": {}}]}"), "RestaurantLocationAddressByLocationId");
        assertEquals("Call Now", ((TextView) screen.findViewById(R.id.cphoneno)).getText().toString().trim());
    }

    @Test
    public void aTapOnSendWithTheDefaultStylesChecksTheForm() {
        ContactUs screen = openContactUs();
        screen.submit.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.submit.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor("the form's check", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && ((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith("Invalid Name");
        });
    }

    @Test
    public void aFailedSendLetsTheFormBeSentAgain() {
        ContactUs screen = openContactUs();
        TextView phone = screen.findViewById(R.id.cphoneno);
        waitFor("the location's phone", () -> phone.getText().toString().contains("(555) 123-4567"));
        standIn.close();
        fillTheForm(screen);
        screen.findViewById(R.id.submit).performClick();
        assertTrue(!screen.submit.isEnabled());
        waitFor("the send button back", () -> screen.submit.isEnabled() && screen.canSend);
    }

    @Test
    public void directionsWithFontsOutsideTheListKeepTheDefaultFont() {
        android.content.Intent intent = pageIntent(DirectionsClass.class, "Directions", "P-DIR").putExtra("bgColor", "")
                .putExtra("HeaderTextColor", "").putExtra("TabColor", "").putExtra("FontStyle", "Helvetica")
                .putExtra("HeaderFontStyle", "Helvetica").putExtra("ButtonFontStyle", "Helvetica");
        DirectionsClass screen = Robolectric.buildActivity(DirectionsClass.class, intent).setup().get();
        assertEquals(android.graphics.Typeface.DEFAULT, screen.header.getTypeface());
    }
}
