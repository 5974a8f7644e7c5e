package app.home;
import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.hbb20.CountryCodePicker;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import org.json.JSONObject;

public class SignInFragment extends androidx.fragment.app.o_2 {

    public String logo;
    public Dialog forgotPasswordDialog;
    public Typeface buttonTypeface;
    public Typeface bodyTypeface;
    public CountryCodePicker countryCodePicker;
    public Button loginButton;
    public Button resendButton;
    public Button signUpButton;
    public Button guestLoginButton;
    public TextView forgotText;
    public TextView hintTextView;
    public TextView countryHintView;
    public EditText mobileNumberField;
    public EditText otpInput;
    public results.ResultHandler activityResultHandler;
    public EditText emailEditText;
    public TextView loginHeading;
    public String buttonHighlightColor;
    public String buttonShadowColor;
    public String companyId;
    public String companyName;
    public String locationId;
    public String employeeId;
    public String tableId;
    public String partySize;
    public String visitReason;
    public String appId;
    public String restaurant;
    public String city;
    public String timePeriodId;
    public String bookedDate;
    public String endTime;
    public String fromHour;
    public String appName;
    public String appTitle;
    public String tableName;
    public String confirmPasswordText;
    public String address;
    public String title;
    public String userId;
    public String userEmail;
    public String firstName;
    public String lastName;
    public String phoneNo;
    public String bgColor;
    public String foreColour;
    public String image;
    public String otpCode;
    public String addressLine1;
    public String addressLine2;
    public String cityStateZip;
    public String bookingId;
    public String departmentText;
    public String listText1;
    public String listText2;
    public String buttonText1;
    public String buttonText2;
    public String imageText;
    public String themeStyle;
    public String tableImage;
    public String workDays;
    public String specialities;
    public String countryName;
    public String logoVisible;
    public String titleVisible;
    public String resendMessage;
    public String activityName;
    public String pinText;
    public String otpSessionId;
    public String otpDeliveryStatus;
    public String name;
    public String line1;
    public String line2;
    public String zip;
    public String state;
    public String miles;
    public String fontStyle;
    public String fontSize;
    public String fontWeight;
    public String headerFontWeight;
    public String headerTextColor;
    public String buttonFontStyle;
    public String buttonFontSize;
    public String buttonFontWeight;
    public String buttonTextColor;
    public String buttonOpacity;
    public String tabColor;
    public String errorMessage;
    public String buttonFontPath;
    public String headerFontPath;
    public String emailFontPath;
    public String resendTitle;
    public String resendCode;
    public String userPic;
    public int cursorPosition;
    public EditText passwordEditText;
    public TextView messageTextView;
    /**
     * Starts false, as a field default.
     */
    public boolean passwordVisible;
    public ImageView passwordVisibilityToggle;
    /**
     * Defaults to true until set otherwise.
     */
    public boolean enabled = true;
    /**
     * Defaults to true until set otherwise.
     */
    public boolean isAutoFill = true;
    // Dispatches server responses by request tag and drives the progress indicator
    public network.ResponseListener responseListener = new network.ResponseListener() {
        @Override
        public void onResponse(final JSONObject response, final String requestTag) {
            // An unknown tag matches no branch and falls straight through to dismissing the
            // progress indicator.
            try {
                // Tags are compared ignoring case, and "GenerateRandomCode_resend" is a distinct
                // tag, so a resend response never reaches the first branch and always goes to its
                // own handler.
                if (requestTag.equalsIgnoreCase("GenerateRandomCode")) {
                    handleOtpResponse(response);
                } else if(requestTag.equalsIgnoreCase("GetUserDetails1")){
                    handleUserProfileResponse(response);
                }
                else if(requestTag.equalsIgnoreCase("GetUserDetails")){
                    handleUserProfile(response);
                }
                else if(requestTag.equalsIgnoreCase("GenerateRandomCode_resend")){
                    handleOtpResponse2(response);
                }

                // The progress indicator is dismissed only when dispatch finishes without
                // throwing; if a handler throws, the catch below logs the trace and the indicator
                // stays on screen.
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // Called before each request is sent; every start shows the indicator, which stays up
            // until a response arrives and dispatch completes.
            AppController.showProgressHud(l());
        }
    };

}
