package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import webservice.WebServiceStandIn;

/** The profile screen shows the signed-in user's details from the stand-in and saves an edit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileTest {
    private WebServiceStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = WebServiceStandIn.start(new File("src/test/resources/signin/profile.json"));
        Internet_Service.isConnected = true;
        prefs("Signindetails").edit().putString("signinval", "Usertrue").commit();
        prefs("SigninUserdetails").edit().putString("UserId", "u-1").commit();
    }

    @After
    public void stop() {
        standIn.close();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void profileShowsAndSavesUserDetails() throws Exception {
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, new Intent().putExtra("UserId", "u-1")).setup().get();
        waitFor(() -> "Ada".equals(profile.firstNameField.getText().toString()));
        assertEquals("Lovelace", profile.lastNameField.getText().toString());
        assertEquals("ada@example.com", profile.emailField.getText().toString());

        profile.firstNameField.setText("Augusta");
        profile.saveButton.performClick();
        waitFor(() -> "Augusta".equals(prefs("SigninUserdetails").getString("FirstName", "")));
        assertEquals("ada@example.com", prefs("SigninUserdetails").getString("UserEmail", ""));

        // The stand-in kept the edit: the profile opened again shows it.
        UserProfile again = Robolectric.buildActivity(UserProfile.class, new Intent().putExtra("UserId", "u-1")).setup().get();
        waitFor(() -> "Augusta".equals(again.firstNameField.getText().toString()));
    }

    @Test
    public void phoneDialogSaysANumberInUseIsTaken() throws Exception {
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, new Intent().putExtra("UserId", "u-1")).setup().get();
        waitFor(() -> "Ada".equals(profile.firstNameField.getText().toString()));
        profile.editPhoneButton.performClick();
        profile.countryCodeButton.setText("+1");
        profile.phoneField.setText("5125550199");
        profile.phoneDialog.findViewById(R.id.edittext_save).performClick();
        waitFor(() -> profile.phoneField.getError() != null
                && profile.phoneField.getError().toString().contains("already in use"));
    }

    @Test
    public void phoneDialogSendsTheCodeForAFreeNumber() throws Exception {
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, new Intent().putExtra("UserId", "u-1")).setup().get();
        waitFor(() -> "Ada".equals(profile.firstNameField.getText().toString()));
        profile.editPhoneButton.performClick();
        profile.countryCodeButton.setText("+1");
        profile.phoneField.setText("5125550123");
        profile.phoneDialog.findViewById(R.id.edittext_save).performClick();
        // The stand-in keeps the code request (UserRegistrationService/PostXml, SendCodeToNewPhone),
        // sent with this user's id, and the app then asks for the code.
        waitFor(() -> standIn.document("UserService/GetXml/UserDetailsByUserEmail") != null);
        JsonObject request = standIn.document("UserService/GetXml/UserDetailsByUserEmail")
                .getAsJsonObject("AlreadyUserEmailList").getAsJsonArray("User").get(0).getAsJsonObject();
        assertEquals("u-1", request.get("UserId").getAsString());
        Dialog activation = ShadowDialog.getLatestDialog();
        assertTrue(activation.isShowing());
        assertTrue(activation.findViewById(R.id.Activate) != null);
    }

    @Test
    public void backOnTheOfflineDialogEnablesSaveAgain() throws Exception {
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, new Intent().putExtra("UserId", "u-1")).setup().get();
        waitFor(() -> "Ada".equals(profile.firstNameField.getText().toString()));
        Internet_Service.isConnected = false;
        profile.saveButton.performClick();
        assertTrue(LoadingDialog.dialog.isShowing());
        LoadingDialog.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.saveButton.isEnabled());
    }
}
