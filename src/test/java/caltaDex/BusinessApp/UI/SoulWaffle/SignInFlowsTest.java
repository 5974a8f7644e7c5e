package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.activity.CreateNewAccount;
import caltaDex.BusinessApp.utills.Internet_Service;
import webservice.WebServiceStandIn;

/** Sign-up, sign-in by one-time code, a wrong code, and sign-out, against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInFlowsTest {
    private WebServiceStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = WebServiceStandIn.start(new File("src/test/resources/signin/users.json"));
        Internet_Service.isConnected = true;
    }

    @After
    public void stop() {
        standIn.close();
        Internet_Service.m = false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Enters the number on SignUp and waits for the code dialog. */
    private static SignUp enterNumber(String number) throws InterruptedException {
        SignUp signUp = Robolectric.buildActivity(SignUp.class, new Intent().putExtra("Menulogin", "NotMenulogin")).setup().get();
        signUp.phoneField.setText(number);
        signUp.continueButton.performClick();
        waitFor(() -> signUp.codeDialog != null && signUp.codeDialog.isShowing());
        return signUp;
    }

    /** The code the stand-in texted to the number (what the person reads). */
    private String sentCode(String number) {
        return standIn.otpCode(number);
    }

    private static void enterCode(SignUp signUp, String code) {
        ((EditText) signUp.codeDialog.findViewById(R.id.Verification_Code)).setText(code);
        signUp.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpCreatesUserThatCanThenSignIn() throws Exception {
        SignUp signUp = enterNumber("5559876543");
        assertTrue(!signUp.existingUser);
        enterCode(signUp, sentCode("5559876543"));
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(SignUp_Details.class.getName(), next.getComponent().getClassName());

        SignUp_Details details = Robolectric.buildActivity(SignUp_Details.class, next).setup().get();
        details.firstNameField.setText("Grace");
        details.lastNameField.setText("Hopper");
        details.emailField.setText("grace@example.com");
        details.submitButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Usertrue", prefs("Signindetails").getString("signinval", ""));
        assertEquals("grace@example.com", prefs("SigninUserdetails").getString("UserEmail", ""));

        // The new account is now found by its number.
        assertTrue(enterNumber("5559876543").existingUser);
    }

    @Test
    public void signInWithCodeStoresSignedInUser() throws Exception {
        SignUp signUp = enterNumber("5551234567");
        enterCode(signUp, sentCode("5551234567"));
        waitFor(() -> "Usertrue".equals(prefs("Signindetails").getString("signinval", "")));
        assertEquals("u-1", prefs("SigninUserdetails").getString("UserId", ""));
        assertEquals("ada@example.com", prefs("SigninUserdetails").getString("UserEmail", ""));
    }

    @Test
    public void menuSignInMovesOnWhenTheDeviceTokenCannotBeSent() throws Exception {
        prefs("CustomApp_firebase").edit().putString("regId", "reg-1").commit();
        MenuLogin login = Robolectric.buildActivity(MenuLogin.class, new Intent().putExtra("OrderType", "Pickup")).setup().get();
        login.submitButton = new Button(login);
        standIn.close(); // the notification service can't be reached
        login.showLoginReport(new JSONObject("{\"UserProfileList\":[{\"UserId\":\"u-1\",\"UserEmail\":\"ada@example.com\","
                + "\"FirstName\":\"Ada\",\"LastName\":\"Lovelace\",\"PhoneNo\":\"5551234567\"}]}"));
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void menuSignInPhoneDialogTakesAPressWithDefaultStyles() {
        MenuLogin login = Robolectric.buildActivity(MenuLogin.class, new Intent().putExtra("OrderType", "Pickup")).setup().get();
        MenuLogin.PostLoginTask task = login.new PostLoginTask();
        task.onPreExecute();
        login.loginState = 1;
        task.onPostExecute(null);
        long now = SystemClock.uptimeMillis();
        login.dialog2.findViewById(R.id.Submit).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(login.dialog2.isShowing());
    }

    /** Taps the phone dialog's Submit offline, then the offline dialog's retry once online (a known user, loginState 1). */
    private Intent menuPhoneRetriedOnline(String orderType) {
        MenuLogin login = Robolectric.buildActivity(MenuLogin.class, new Intent().putExtra("OrderType", orderType)).setup().get();
        login.userId = "u-1";
        MenuLogin.PostLoginTask task = login.new PostLoginTask();
        task.onPreExecute();
        login.loginState = 1;
        task.onPostExecute(null);
        ((EditText) login.dialog2.findViewById(R.id.PhoneNumber)).setText("5550001111");
        Internet_Service.isConnected = false;
        login.dialog2.findViewById(R.id.Submit).performClick();
        Internet_Service.isConnected = true;
        LoadingDialog.retryButton.performClick();
        assertTrue(!LoadingDialog.dialog.isShowing());
        assertEquals("5550001111", standIn.document("UserService/UpdateXml/UpdateUserNameforFacebookUsers")
                .getAsJsonArray("Records").get(0).getAsJsonObject().get("PhoneNo").getAsString());
        Intent started = shadowOf(login).getNextStartedActivity();
        OrderView order = Robolectric.buildActivity(OrderView.class, started).setup().get();
        assertEquals("5550001111", ((EditText) order.findViewById(R.id.order_view_phone)).getText().toString());
        return started;
    }

    @Test
    public void menuShippingPhoneRetrySendsTheNumber() {
        assertEquals(OrderView.class.getName(), menuPhoneRetriedOnline("Shipping").getComponent().getClassName());
    }

    @Test
    public void menuDeliveryPhoneRetrySendsTheNumber() {
        assertEquals(OrderView.class.getName(), menuPhoneRetriedOnline("Delivery").getComponent().getClassName());
    }

    /** Opens the phone-number sign-in as TableListActivity does when nobody is signed in. */
    private static UserLogin openLogin() {
        Internet_Service.m = true;
        Intent intent = new Intent().putExtra("Table", "Table").putExtra("Main", "MainTable");
        return Robolectric.buildActivity(UserLogin.class, intent).setup().get();
    }

    @Test
    public void loginScreenTakesATouch() {
        UserLogin login = openLogin();
        long now = SystemClock.uptimeMillis();
        login.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        login.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        login.findViewById(R.id.login).performClick();
        assertEquals("Please Enter Mobile Phone Number",
                String.valueOf(((EditText) login.findViewById(R.id.user_mobile_number)).getError()));
    }

    @Test
    public void resendCodeLinkWorksAgainAfterTheNewCodeIsSent() throws Exception {
        UserLogin login = openLogin();
        ((EditText) login.findViewById(R.id.user_mobile_number)).setText("5551234567");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> login.resendCodeText != null && login.resendCodeText.isShown());
        login.resendCodeText.performClick();
        assertTrue(!login.resendCodeText.isEnabled());
        waitFor(() -> login.resendCodeText.isEnabled());
        assertEquals(sentCode("5551234567"), login.otpCode);
    }

    @Test
    public void codeEnteredOfflineSignsInFromTheRetry() throws Exception {
        UserLogin login = openLogin();
        ((EditText) login.findViewById(R.id.user_mobile_number)).setText("5551234567");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> login.resendCodeText != null && login.resendCodeText.isShown());
        EditText code = (EditText) login.resendCodeText.getRootView().findViewById(R.id.Verification_Code);
        code.setText(sentCode("5551234567"));
        boolean online = Internet_Service.connected;
        Internet_Service.connected = false;
        login.submitButton.performClick();
        Internet_Service.connected = true;
        LoadingDialog.retryButton.performClick();
        Internet_Service.connected = online;
        waitFor(() -> "Usertrue".equals(prefs("Signindetails").getString("signinval", "")));
        assertEquals("u-1", prefs("SigninUserdetails").getString("UserId", ""));
    }

    @Test
    public void codeDialogOpensUnderAHiddenTitleWithABackgroundColour() throws Exception {
        prefs("Homesettings").edit().putString("ShowTitle", "false").putString("bgColor", "#336699").commit();
        UserLogin login = openLogin();
        ((EditText) login.findViewById(R.id.user_mobile_number)).setText("5551234567");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> login.resendCodeText != null && login.resendCodeText.isShown());
    }

    @Test
    public void wrongCodeOrPasswordIsRefused() throws Exception {
        SignUp signUp = enterNumber("5551234567");
        enterCode(signUp, "1111".equals(sentCode("5551234567")) ? "2222" : "1111");
        EditText codeInput = (EditText) signUp.codeDialog.findViewById(R.id.Verification_Code);
        assertEquals("Please Enter Valid Verification Code", String.valueOf(codeInput.getError()));
        assertEquals("", prefs("Signindetails").getString("signinval", ""));

        // A new account whose retyped password differs is refused before anything is sent.
        CreateNewAccount account = Robolectric.buildActivity(CreateNewAccount.class, new Intent().putExtra("Menulogin", "NotMenulogin")).setup().get();
        account.firstNameField.setText("Grace");
        account.emailField.setText("grace@example.com");
        account.phoneField.setText("5559876543");
        account.passwordField.setText("secret1");
        account.retypePasswordField.setText("secret2");
        account.submitButton.performClick();
        assertEquals("Password mismatch", String.valueOf(account.retypePasswordField.getError()));
        assertTrue(standIn.document("UserService/GetUserDetails").getAsJsonArray("UserProfileList").size() == 1);
    }

    @Test
    public void newAccountSubmitTakesATouchWithTheDefaultStyles() {
        // No button opacity stored, its default.
        CreateNewAccount account = Robolectric.buildActivity(CreateNewAccount.class, new Intent().putExtra("Menulogin", "NotMenulogin")).setup().get();
        account.submitButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        account.submitButton.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Enter First Name", String.valueOf(account.firstNameField.getError()));
    }

    @Test
    public void signOutClearsSignedInState() {
        prefs("Signindetails").edit().putString("signinval", "Usertrue").commit();
        prefs("SigninUserdetails").edit().putString("UserId", "u-1").commit();
        Signout signout = Robolectric.buildActivity(Signout.class, new Intent().putExtra("UserId", "u-1").putExtra("FontStyle", "")).setup().get();
        Button yes = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", prefs("Signindetails").getString("signinval", ""));
        assertEquals("", prefs("SigninUserdetails").getString("UserId", ""));
    }
}
