package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import base.BaseActivity;
import network.ResponseListener;
import com.hbb20.CountryCodePicker;
import java.util.ArrayList;
import java.util.regex.Pattern;
import org.json.JSONObject;
import signin.LoginClient;

public class MenuLogin extends BaseActivity implements com.google.android.gms.common.api.c_2.c_3 {
    public static final int DEFAULT_STATE;
    public String firstName;
    public String lastName;
    public LoginClient apiListener;
    public String companyId;
    public String countryCode;
    public com.google.android.gms.common.api.c_2 googleApiClient;
    public String firstName2;
    public String lastName2;
    public String gender;
    public Button continueButton;
    public String phoneNumber;
    public Typeface bodyTypeface;
    public String emailAddress;
    public Typeface buttonTypeface;
    public String phoneNo2;
    public String password;
    public CountryCodePicker countryCodePicker;
    public String userEmail;
    public String otpCode;
    public String phoneNo;
    public String workDays;
    public String interests;
    public Button submitButton;
    public String name;
    public TextView orText;
    public String orderType;
    public boolean hasNonLetters;
    public String visitReason;
    public boolean isEmailValid;
    public String addressId;
    public AlertDialog dialog;
    public String locationId;
    public String notificationId;
    public String roleName;
    public String tabColor;
    public String buttonTextColor;
    public String buttonOpacity;
    public int cursorPosition;
    public String backgroundColor;
    public AlertDialog dialog2;
    public String foreColour;
    public String fontSize;
    public String fontWeight;
    public String fontStyle;
    public String titleVisible;
    public String logoVisible;
    public String logo;
    public String appId;
    public String headerTextColor;
    public String headerFontSize;
    public String headerFontWeight;
    public String headerFontStyle;
    public String buttonFontSize;
    public String buttonFontWeight;
    public String buttonFontStyle;
    public String buttonHighlightColor;
    public String buttonShadowColor;
    public String companyName;
    public String defaultOtp;
    public String deviceModel;
    public String errorMessage;
    public ImageView gmailIcon;
    public String addressLine;
    public ImageView logoImage;
    public String addressId1;
    public String line1;
    public String city;
    public String state;
    public String zip;
    public EditText emailField;
    public EditText passwordField;
    public Button loginButton;
    public Button guestLoginButton;
    public Button cancelButton;
    public TextView forgotText;
    public String country;
    public TextView resendCodeView;
    public String otpDeliveryStatus;
    public TextView emailLabel;
    public int guestFlag;
    public String authError;
    public String otpSessionId;
    public String backDummy;
    public String employeeId;
    public String successMsg;
    public String appName;
    public String bodyFontPath;
    public String buttonFontPath;
    public String deviceId;
    public EditText mobileField;
    public String deviceToken;
    public String otpMessage;
    public String userId;
    public String userName;
    public String customerId;
    public String sessionToken;
    public boolean isActive = true;
    public ArrayList<String> itemNames = new ArrayList<>();
    public ArrayList<String> itemTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<>();
    public ArrayList<String> itemUnitQtys = new ArrayList<>();
    public ArrayList<String> priceTypes = new ArrayList<>();
    public ArrayList<String> unitNames = new ArrayList<>();
    public ArrayList<String> prices = new ArrayList<>();
    public ArrayList<String> quantities = new ArrayList<>();
    public ArrayList<String> itemIds = new ArrayList<>();
    public boolean busy = true;
    public boolean canRetry = true;
    /**
     * Starts at 0, the same value as DEFAULT_STATE.
     */
    public int loginState = 0;
    // Dispatches each server response to its handler by request tag
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject object, String tag) {
            try {
                // Tags are matched ignoring case; a response whose tag matches none of these is
                // not dispatched, but the loader is still hidden below.
                if (tag.equalsIgnoreCase("GenerateRandomCode")) {
                    MenuLogin.this.onGenerateCodeResponse(object);
                } else if (tag.equalsIgnoreCase("GenerateRandomCode_resend")) {
                    MenuLogin.this.onResendCodeResponse(object);
                } else if (tag.equalsIgnoreCase("GetUserDetails")) {
                    MenuLogin.this.onUserDetailsResponse(object);
                } else if (tag.equalsIgnoreCase("GetUserDetails1")) {
                    MenuLogin.this.onSecondaryUserDetailsResponse(object);
                } else if (tag.equalsIgnoreCase("GenerateRandomCode1")) {
                    MenuLogin.this.onSecondaryGenerateCodeResponse(object);
                } else if (tag.equalsIgnoreCase("InsertUserAccount")) {
                    MenuLogin.this.onInsertUserAccountResponse(object);
                }
                // Runs only after a handler returns normally; if a handler throws, control jumps
                // to the catch and the loader stays visible.
                AppController.hideLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // Every request start shows the loader; it is hidden only by a response that reaches
            // the end of the try block.
            AppController.showLoader(MenuLogin.this);
        }
    };

    static {
        // Assigned in the static initializer, so DEFAULT_STATE is 0 once the class is loaded.
        DEFAULT_STATE = 0;
    }

    // Flags whether the text holds any character other than a Latin letter
    public static void checkForNonLetters(MenuLogin login, String text) {
        // find() succeeds on the first character outside A-Z and a-z, so digits, spaces, accented
        // letters and punctuation all set the flag. An empty string has no such character and
        // leaves the flag false. A null text throws from matcher().
        login.hasNonLetters = Pattern.compile("[^A-Za-z]").matcher(text).find();
    }

    /**
     * Sets isEmailValid on the given activity rather than returning the result; the flag holds
     * only the outcome of the most recent check.
     */
    public static void checkEmailValid(MenuLogin login, String text) {
        // The emptiness test runs first, so a null or empty text gives false without reaching the
        // matcher. matches() needs the whole string to fit the address pattern, so surrounding
        // spaces make it false.
        login.isEmailValid = !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
