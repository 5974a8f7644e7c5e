package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import java.util.ArrayList;

import base.BaseActivity;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sign-up / sign-in by mobile number. The user enters a number; the web service sends a one-time
 * code (GenerateRandomCode). A number that already has an account signs in once the code is entered
 * (SignUp$LoginCodeListener → requestUserDetails); a new number goes on to SignUp_Details
 * (SignUp$NewAccountCodeListener) to create the account.
 */
public class SignUp extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public EditText phoneField;
    public CountryCodePicker countryCodePicker;
    public Button continueButton;
    public Button submitButton;
    public AlertDialog codeDialog;

    public String phoneNumber = "", countryName = "", otpCode = "", otpSessionId = "";
    public String menuLogin, guestRegister, locationId, companyId, companyName, orderType, totalSum, backDummy, order;
    public String fontStyle = "", buttonFontStyle = "", tabColor = "", buttonTextColor = "", buttonShadowColor = "", buttonOpacity = "", buttonHighlightColor = "";
    /** Whether the entered number already has an account (answer of GetUserDetails). */
    public boolean existingUser;
    public String userId = "", firstName = "", lastName = "", email = "";

    public ArrayList<String> itemNames, itemTaxes, itemCustomTaxes, itemCustomTaxLabels, itemUnitQuantities,
            priceTypes, unitNames, itemPrices, itemQuantities, itemIds;

    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject object, String tag) {
            try {
                if (tag.equalsIgnoreCase("GetUserDetails_check")) {
                    existingUser = readUser(object);
                    requestCode();
                } else if (tag.equalsIgnoreCase("GenerateRandomCode")) {
                    onCodeResponse(object);
                } else if (tag.equalsIgnoreCase("GetUserDetails")) {
                    if (readUser(object)) {
                        storeSignIn();
                    } else {
                        continueButton.setEnabled(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            continueButton.setEnabled(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_mobile);
        phoneField = (EditText) findViewById(R.id.user_mobile_number);
        countryCodePicker = (CountryCodePicker) findViewById(R.id.country_code_picker);
        continueButton = (Button) findViewById(R.id.signup_continue);

        Intent intent = getIntent();
        menuLogin = value(intent.getStringExtra("Menulogin"));
        guestRegister = value(intent.getStringExtra("GuestRegister"));
        locationId = intent.getStringExtra("LocationId");
        companyId = intent.getStringExtra("KEY_COMPANYID");
        companyName = intent.getStringExtra("CompanyName");
        orderType = intent.getStringExtra("OrderType");
        totalSum = intent.getStringExtra("TotalSum");
        backDummy = intent.getStringExtra("BACKDUMMY");
        order = intent.getStringExtra("ORDER");
        itemNames = intent.getStringArrayListExtra("Name");
        itemTaxes = intent.getStringArrayListExtra("ItemTaxes");
        itemCustomTaxes = intent.getStringArrayListExtra("itemCustomTax");
        itemCustomTaxLabels = intent.getStringArrayListExtra("itemCustomTaxLabel");
        itemUnitQuantities = intent.getStringArrayListExtra("ItemUnitQty");
        priceTypes = intent.getStringArrayListExtra("PriceType");
        unitNames = intent.getStringArrayListExtra("UnitName");
        itemPrices = intent.getStringArrayListExtra("Price");
        itemQuantities = intent.getStringArrayListExtra("Quantity");
        itemIds = intent.getStringArrayListExtra("Id");

        SharedPreferences styles = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        fontStyle = styles.getString("FontStyle", "");
        buttonFontStyle = styles.getString("ButtonFontStyle", "");
        tabColor = styles.getString("TabColor", "");
        buttonTextColor = styles.getString("ButtonTextColor", "");
        buttonShadowColor = styles.getString("ButtonShadowColor", "");
        buttonOpacity = styles.getString("ButtonOpacity", "");
        buttonHighlightColor = styles.getString("ButtonHighlightColor", "");

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = phoneField.getText().toString().trim();
                if (phoneNumber.length() < 10) {
                    phoneField.setError("Please Enter Valid Mobile Number");
                    return;
                }
                countryName = countryCodePicker.getSelectedCountryName();
                if (Internet_Service.isConnected) {
                    continueButton.setEnabled(false);
                    new GeneralSettingsRequest().execute(responseListener, "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + phoneNumber, "GetUserDetails_check");
                } else {
                    LoadingDialog.show(SignUp.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                }
            }
        });
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    public void requestCode() {
        new GeneralSettingsRequest().execute(responseListener, "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phoneNumber + "&Country=" + Uri.encode(countryName) + "&SiteName=SampleSite", "GenerateRandomCode");
    }

    /** Keeps the issued code and asks for it in the read_otp dialog. */
    public void onCodeResponse(JSONObject object) throws Exception {
        otpCode = !object.isNull("OTPCode") ? object.getString("OTPCode") : "";
        otpSessionId = !object.isNull("OTPSId") ? object.getString("OTPSId") : "";
        if (TextUtils.isEmpty(otpSessionId)) {
            continueButton.setEnabled(true);
            String message = "";
            JSONObject errors = object.optJSONObject("ErrorMessages");
            if (errors != null && errors.optJSONArray("ResponseErrors") != null && errors.getJSONArray("ResponseErrors").length() > 0) {
                message = errors.getJSONArray("ResponseErrors").getJSONObject(0).optString("ErrorMessage");
            }
            new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).setCancelable(false).show();
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.read_otp, null);
        EditText codeInput = (EditText) dialogView.findViewById(R.id.Verification_Code);
        submitButton = (Button) dialogView.findViewById(R.id.Submit1);
        TextView resend = (TextView) dialogView.findViewById(R.id.Resend_Code);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        codeDialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create();
        if (existingUser) {
            submitButton.setOnClickListener(new SignUp$LoginCodeListener(this, codeInput, codeDialog));
        } else {
            submitButton.setOnClickListener(new SignUp$NewAccountCodeListener(this, codeInput, codeDialog));
        }
        codeDialog.show();
    }

    /** Called once the code was right for a number that has an account: fetches the account to sign in. */
    public void requestUserDetails(String phone) {
        new GeneralSettingsRequest().execute(responseListener, "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + phone, "GetUserDetails");
    }

    private boolean readUser(JSONObject object) throws Exception {
        JSONArray users = object.getJSONArray("UserProfileList");
        if (users.length() == 0) {
            return false;
        }
        JSONObject user = users.getJSONObject(DEFAULT_INDEX);
        userId = user.optString("UserId");
        firstName = user.optString("FirstName");
        lastName = user.optString("LastName");
        email = user.optString("UserEmail");
        return true;
    }

    /** The signed-in state the rest of the app reads, as VerifyCodeClickListener and SignUp_Details store it. */
    public void storeSignIn() {
        getSharedPreferences("Rolename", Context.MODE_PRIVATE).edit().putString("emailid", email).commit();
        getSharedPreferences("Signindetails", Context.MODE_PRIVATE).edit().putString("signinval", "Usertrue").commit();
        getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).edit()
                .putString("UserId", userId)
                .putString("FirstName", firstName)
                .putString("LastName", lastName)
                .putString("UserEmail", email)
                .putString("MOBILENUMBER", phoneNumber)
                .commit();
        finish();
    }
}
