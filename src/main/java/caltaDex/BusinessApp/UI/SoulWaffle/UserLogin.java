package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import base.BaseActivity;
import com.google.android.gms.common.api.c_2;
import com.hbb20.CountryCodePicker;
import helper.LoginHelper;
import network.ResponseListener;
import org.json.JSONObject;

/**
 * Login screen that keeps its form, profile and server-response state in public fields, and
 * receives callbacks from the c_2 client through the c_2.c_3 interface it implements.
 */
public class UserLogin extends BaseActivity implements c_2.c_3 {
    public static final int REQUEST_CODE = 0;
    public String mobileNumber;
    public EditText phoneInput;
    public String dialCode;
    public String userId;
    public String userName;
    public TextView titleText;
    public Button loginButton;
    public String password;
    public String deviceId;
    public String deviceToken;
    public String appVersion;
    public CountryCodePicker countryCodePicker;
    public String verificationCode;
    public String resendCode;
    public String selectedCountryCode;
    public String selectedCountryName;
    public String messageText;
    public String errorMessage;
    public String successMessage;
    public String alertTitle;
    public String alertMessage;
    public String okLabel;
    public String cancelLabel;
    public String loginLabel;
    public String signUpLabel;
    public String forgotPasswordLabel;
    public String otpLabel;
    public String resendLabel;
    public EditText otpInput;
    public EditText passwordInput;
    public Button verifyButton;
    public String userType;
    public String userStatus;
    public String userRole;
    public String userEmail;
    public String userPhone;
    public String userImage;
    public Typeface regularFont;
    public Typeface boldFont;
    public String companyId;
    public String branchId;
    public String branchName;

    public String firstName;
    public String lastName;
    public String emailAddress;
    public String phoneNumber;
    public String countryName;
    public String countryCode;
    public String cityName;
    public String stateName;
    public String zipCode;
    public String address;
    public String companyName;
    public String otpCode;
    public String otpResult;
    public String responseStatus;
    public String responseMessage;
    public String responseCode;
    public ImageView googleImage;
    public TextView resendText;
    public TextView timerText;
    public TextView errorText;
    public TextView signUpText;
    public String savedUserId;
    public String savedUserName;
    public String savedEmail;
    public String savedPhone;
    public String savedPassword;
    public String profileEmail;
    public String profileName;
    public String profilePhotoUrl;
    public String profileId;
    public String profileToken;
    public String profileFamilyName;
    /**
     * Starts at zero for each new instance of this screen.
     */
    public int resendCount = 0;
    public String socialType;
    public LoginHelper loginHelper;
    public c_2 apiClient;
    public Button signUpButton;
    public EditText emailInput;
    public ImageView logoImage;
    public Dialog otpDialog;
    public String storeId;
    public String storeName;

    public String signInEmail;
    public String signInPassword;

    public String socialId;
    public String socialName;
    public String socialEmail;
    public String socialPhoto;
    public String socialToken;

    public String googleId;
    public String googleName;
    public String googleEmail;
    public String googlePhotoUrl;
    public String googleToken;

    public String loginUserId;
    public String loginUserName;
    public String loginEmail;
    public String loginPhone;
    public String loginPassword;
    public boolean otpSent;

    public String dateOfBirth;
    public String businessName;
    public String businessType;
    public String timeZone;
    public String currency;
    public String language;
    public String profileImage;
    public String gender;
    public String registrationDate;
    public String memberType;
    public String memberStatus;
    public String referralCode;
    /**
     * Both flags start enabled, so resend and login are allowed until something in this screen
     * clears them.
     */
    public boolean resendEnabled = true;
    public boolean loginEnabled = true;
    public int loginAttempts;

    // Routes each server response to its handler by request tag
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onError() {
            // Shown before every request that reports through this listener, and removed again in
            // onResponse on success.
            AppController.showProgressHud(UserLogin.this);
        }

        @Override
        public void onResponse(JSONObject response, String tag) {
            try {
                // Tags are matched without regard to case, and a tag that matches none of the four
                // branches is ignored. The "_resend" OTP tag and the "GetUserDetails1" tag each go
                // to their own handler, separate from the first OTP request and the first user
                // lookup.
                if (tag.equalsIgnoreCase("GenerateRandomCode"))
                    handleOtpResponse(response);
                    else if(tag.equalsIgnoreCase("GetUserDetails"))
                    handleUserLookup(response);
                    else if(tag.equalsIgnoreCase("GenerateRandomCode_resend"))
                    handleOtpResponse2(response);
                    else if(tag.equalsIgnoreCase("GetUserDetails1"))
                    handleUserDetails(response);
                // The progress HUD is dismissed only after the handler returns normally. If a
                // handler throws, control jumps to the catch block and the HUD shown by
                // onRequestStart stays on screen.
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
