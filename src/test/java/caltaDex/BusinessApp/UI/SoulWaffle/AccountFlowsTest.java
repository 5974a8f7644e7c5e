package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import webservice.WebServiceStandIn;

/**
 * The home drawer's My Account sign-in (a number with no account is refused and Sign Up opens the
 * sign-up screen; a known number signs in with the texted code) and a staff member's (company
 * admin's) profile save.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    private static final String STAFF = "57aff001-0000-4000-8000-000000008201";
    private WebServiceStandIn standIn;

    @After
    public void tearDown() {
        standIn.close();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        boolean done;
        while (!(done = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out: " + what, done);
    }

    /** Starts the app from its launcher and opens the drawer's My Account entry. */
    private View openMyAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ECloudBiz.class).setup();
        Intent[] start = new Intent[1];
        waitFor("the home screen", () -> (start[0] = shadowOf(app).getNextStartedActivity()) != null);
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class, start[0]).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home screen itself opened are not followed here
        }
        Internet_Service.update(app);
        MenuItem entry = null;
        for (int i = 0; i < CustomApp_Home.navigationView.getMenu().size(); i++) {
            MenuItem item = CustomApp_Home.navigationView.getMenu().getItem(i);
            if ("My Account".contentEquals(String.valueOf(item.getTitle()))) {
                entry = item;
            }
        }
        assertNotNull("drawer entry My Account", entry);
        CustomApp_Home.navigationView.getMenu().performIdentifierAction(entry.getItemId(), 0);
        View screen = home.getWindow().getDecorView();
        waitFor("the sign-in form", () -> screen.findViewById(R.id.login) != null);
        return screen;
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(android.R.id.message) == null) {
            return "";
        }
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    @Test
    public void myAccountSendsAnUnknownNumberToSignUpAndSignsInAKnownOne() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
        View screen = openMyAccount();
        EditText number = screen.findViewById(R.id.user_mobile_number);

        number.setText("5125550177");
        screen.findViewById(R.id.login).performClick();
        waitFor("the refusal", () -> dialogMessage().startsWith("This Mobile"));
        assertEquals("This Mobile Number is not registered. Please create an account", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("", prefs("Signindetails").getString("signinval", ""));
        screen.findViewById(R.id.signupbtn).performClick();
        Intent signUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignUp.class.getName(), signUp.getComponent().getClassName());

        number.setText("5125550100");
        screen.findViewById(R.id.login).performClick();
        waitFor("the code dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Verification_Code) != null);
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) codeDialog.findViewById(R.id.Verification_Code)).setText(standIn.otpCode("5125550100"));
        codeDialog.findViewById(R.id.Submit1).performClick();
        waitFor("signed in", () -> "Usertrue".equals(prefs("Signindetails").getString("signinval", "")));
        assertEquals("0b5e0001-0000-4000-8000-000000008001", prefs("SigninUserdetails").getString("UserId", ""));
        assertEquals("sam@example.com", prefs("SigninUserdetails").getString("UserEmail", ""));
    }

    @Test
    public void backFromMyAccountOpensTheHomeInPlaceOfThisOne() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
        Context context = openMyAccount().findViewById(R.id.login).getContext();
        while (!(context instanceof CustomApp_Home)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        CustomApp_Home home = (CustomApp_Home) context;

        home.onBackPressed();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomApp_Home.class.getName(), next.getComponent().getClassName());
        assertTrue("the home it replaces finishes", home.isFinishing());
    }

    private JsonObject staffRecord() {
        return standIn.document("UserService/GetUserDetails").getAsJsonArray("UserProfileList").get(0).getAsJsonObject();
    }

    @Test
    public void aStaffMembersProfileSaveIsStored() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/account-data.json"));
        Internet_Service.isConnected = true;
        prefs("Signindetails").edit().putString("signinval", "Usertrue").commit();
        prefs("SigninUserdetails").edit().putString("UserId", STAFF).commit();
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, new Intent().putExtra("UserId", STAFF)).setup().get();
        waitFor("the profile", () -> "Maria".equals(profile.firstNameField.getText().toString()));

        profile.firstNameField.setText("Mariana");
        profile.saveButton.performClick();
        waitFor("the saved profile", () -> "Mariana".equals(staffRecord().get("FirstName").getAsString()));
        assertEquals("Lopez", staffRecord().get("LastName").getAsString());
    }
}
