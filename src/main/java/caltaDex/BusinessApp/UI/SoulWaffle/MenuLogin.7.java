/*
 * Runs phone-number login for the menu app: on start it tries a silent Google sign-in, and the
 * methods below start server calls and handle their replies. OTP requests, user lookups and
 * account registration each pass cityInput, a relative service path and a tag string to
 * GeneralSettingsRequest or ServiceRequest. The replies come back as JSONObjects to handlers that
 * fill the instance fields and show styled alert dialogs. handleUserProfiles fills the profile
 * fields and then calls requestOtp, and registerUserAccount later reads those same fields.
 * onSaveInstanceState writes the user fields and the static CartStore session arrays into the
 * Bundle.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import auth.AuthApis;
import base.BaseActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.hbb20.CountryCodePicker;
import java.util.ArrayList;
import app.menu.CartStore;
import app.menu.OrderSession;
import network.GeneralSettingsRequest;
import network.ServiceRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pending.OptionalResultImpl;
import result.CallResult;
import result.OptionalResult;
import result.ResultListener;
import signin.SignInResult;

/**
 * Activity that implements the Google API connection-failure listener; googleApiClient is the
 * client handed to the silent sign-in in onStart.
 */
public class MenuLogin extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Read by onStart for silentSignIn, so it has to be assigned before the activity starts.
     */
    public GoogleApiClient googleApiClient;

    public CountryCodePicker countryCodePicker;

    /**
     * Two sets of name fields: firstName2, lastName2, userEmail and userId are what
     * onSaveInstanceState stores, while firstName, lastName, email and phoneNo are filled by
     * handleUserProfiles and sent by registerUserAccount.
     */
    public String firstName2, userEmail, userId, lastName2;
    public String phoneNo, firstName, lastName, gender, addressId, email;
    /**
     * handleUserProfiles passes country and emailAddress to requestOtp, and registerUserAccount
     * puts country in the Address object.
     */
    public String country;
    public String emailAddress;
    public String companyName;
    public String logo;
    public String appName;
    public String order;
    public String orderType;
    /**
     * equalsIgnoreCase is called directly on this value, so it must be non-null before either
     * response handler runs; an empty string keeps the dialogs in the default font.
     */
    public String fontStyle;
    public String appId1;
    public String backDummy;
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();
    /**
     * These four views are re-enabled in onStart, so any left disabled by an earlier request
     * become usable again whenever the activity comes back.
     */
    public Button loginButton, guestLoginButton;
    public TextView resendCodeView;
    public ImageView logoImage;
    public Button cancelButton;
    public AlertDialog dialog;
    public boolean active = true;
    public boolean guestMode;
    /**
     * The OTP fields are set by handleOtpResponse3, and each falls back to an empty string when
     * its key is missing, JSON null or empty.
     */
    public String otpCode;
    public String otpSessionId;
    public String otpDeliveryStatus;
    public String errorMessage;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle is cleared first, so only the keys written below plus whatever the superclass
        // adds survive.
        outState.clear();
        OrderSession.instance();
        outState.putString("CompanyName", companyName);
        outState.putString("AppName", appName);
        outState.putString("UserId", userId);
        outState.putString("FirstName", firstName2);
        outState.putString("LastName", lastName2);
        outState.putString("UserEmail", userEmail);
        outState.putString("AddressId", addressId);
        outState.putString("Logo", logo);
        outState.putString("OrderType",orderType);
        outState.putString("ORDER",order);
        outState.putString("BACKDUMMY",backDummy);
        // Every CartStore session value goes in through putSerializable, so each must be
        // Serializable; the restoring side has to read the same key strings, such as "itemprice"
        // and "itempid".
        outState.putSerializable("StartTime",CartStore.sessionStartTime);
        outState.putSerializable("EndTime",CartStore.sessionEndTime);
        outState.putSerializable("itemprice",CartStore.sessionRoomsPrice);
        outState.putSerializable("itemName",CartStore.sessionRoomsArray);
        outState.putSerializable("itemTaxes",CartStore.sessionRoomsTaxesArray);
        outState.putSerializable("itemCustomTax",CartStore.sessionCustomTaxAmtArray);
        outState.putSerializable("itemCustomTaxLabel",CartStore.sessionCustomTaxLabelArray);
        outState.putSerializable("itempid",CartStore.sessionRoomsIDArray);
        outState.putSerializable("quantity",CartStore.sessionRoomsQuantityArray);
        outState.putSerializable("itemdesc",CartStore.sessionRoomsDescArray);
        outState.putSerializable("imagetext",CartStore.sessionProductImageArray);
        outState.putSerializable("Oprice",CartStore.sessionOPriceArray);
        outState.putSerializable("timePeriodId", CartStore.sessionTimePeriodIdArray);
        outState.putSerializable("instruction", CartStore.sessionInstructionArray);
        outState.putSerializable("item_details", CartStore.sessionChoiceJsonObjectArray);
        outState.putSerializable("item_choices_details", CartStore.sessionChoicejsonArrayArray);

        // The superclass is called last so its own view state is written on top of the cleared
        // bundle.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        cancelButton.setEnabled(true);
        guestLoginButton.setEnabled(true);
        loginButton.setEnabled(true);
        logoImage.setEnabled(true);
        // The cast reaches pendingResult on the concrete result type; if silentSignIn returned any
        // other OptionalResult implementation, it would throw ClassCastException.
        OptionalResult<SignInResult> opr = AuthApis.signInApi.silentSignIn(googleApiClient);
        OptionalResultImpl oprImpl = (OptionalResultImpl) opr;
        // Use the sign-in result right away when it is ready, else wait for it
        if (oprImpl.pendingResult.isReady()) {
            SignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // When no result is ready yet, handleSignInResult runs later through this callback, so
            // it may run after onStart has returned.
            oprImpl.pendingResult.setResultCallback(new ResultListener() {
                @Override
                public void onResult(CallResult callResult) {
                    handleSignInResult((SignInResult) callResult);
                }
            });
        }
    }

    /**
     * Static forwarder that calls verifyPhone on the given activity with both values in the same
     * order.
     */
    public static void callVerifyPhone(MenuLogin login, String firstValue, String secondValue) {
        login.verifyPhone(firstValue, secondValue);
    }

    /**
     * Only the country name goes through Uri.encode, so "United States" becomes "United%20States".
     * The phone number is appended as is and must already be valid inside a query string.
     */
    public void requestOtp(String countryName,String phoneNumber) {
        try {
            String url = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phoneNumber + "&Country=" + Uri.encode(countryName) + "&SiteName=SampleSite";
            // The tag "GenerateRandomCode" is what tells this call apart from resendOtp, which
            // sends the identical URL. Any exception is only printed, so a failure to start the
            // request shows the user nothing.
            new GeneralSettingsRequest().execute(cityInput, url, "GenerateRandomCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same request as requestOtp; only the tag differs, "GenerateRandomCode_resend".
     */
    public void resendOtp(String countryName,String phoneNumber){
        try {
            String url = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phoneNumber + "&Country=" + Uri.encode(countryName) + "&SiteName=SampleSite";
            new GeneralSettingsRequest().execute(cityInput, url, "GenerateRandomCode_resend");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the code, session id and delivery status from an OTP reply. With a session id, it
     * shows a dialog only when the status is "undelivered" or "failed". Without one, it shows the
     * first server error message. Then it re-enables the resend view.
     */
    public void handleOtpResponse3(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("OTPCode") && !TextUtils.isEmpty(jsonObject.getString("OTPCode"))) {
                otpCode = jsonObject.getString("OTPCode");
            } else {
                otpCode= "";
            }
            if (!jsonObject.isNull("OTPSId") && !TextUtils.isEmpty(jsonObject.getString("OTPSId"))) {
                otpSessionId = jsonObject.getString("OTPSId");
            } else {
                otpSessionId= "";
            }
            if (!jsonObject.isNull("OTPStatus") && !TextUtils.isEmpty(jsonObject.getString("OTPStatus"))) {
                jsonObject.getString("OTPStatus");
            }
            if (!jsonObject.isNull("OTPError") && !TextUtils.isEmpty(jsonObject.getString("OTPError"))) {
                jsonObject.getString("OTPError");
            }
            if (!jsonObject.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(jsonObject.getString("OTPDeliveryStatus")) ){
                otpDeliveryStatus = jsonObject.getString("OTPDeliveryStatus");
            }
            else{
                otpDeliveryStatus= "";
            }

            // Maps the eight known font names, ignoring case, to asset paths; any other name
            // leaves fontfamily null and the dialogs keep the default typeface.
            String fontfamily = null;
            if (!fontStyle.equalsIgnoreCase("")) {

                if (fontStyle.equalsIgnoreCase("Arial")) {
                    fontfamily = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    fontfamily = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    fontfamily = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    fontfamily = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontfamily = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    fontfamily = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    fontfamily = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontfamily = "fonts/franklin gothic book.ttf";
                }
            }
            // A non-empty session id means the server accepted the request; any delivery status
            // other than the two below, including an empty one, shows no dialog.
            if (otpSessionId != null && !otpSessionId.isEmpty() && !otpSessionId.equalsIgnoreCase("")){
                if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("The message could not be delivered. Please try after some time");
                    // The OK handler does nothing because an AlertDialog button click dismisses
                    // the dialog anyway; with setCancelable(false), OK is the only way to close
                    // it.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The dialog's message view and buttons are looked up only after show(), since
                    // the view hierarchy is built at that point.
                    TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                    Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button c = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    float pixels_buttons = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    // getDimension gives pixels and setTextSize(float) takes sp, so the value is
                    // divided by density; 50px at density 3.0 gives 16.67, which the int cast cuts
                    // to 16.
                    float dps_buttons = pixels_buttons / getResources().getDisplayMetrics().density;
                    b.setTextSize((int) dps_buttons);
                    c.setTextSize((int) dps_buttons);
                    float pixels_message = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    float dps_message = pixels_message / getResources().getDisplayMetrics().density;
                    messageText.setTextSize((int) dps_message);
                    if (fontfamily != null) {
                        Typeface typeface = Typeface.createFromAsset(getAssets(), fontfamily);
                        b.setTypeface(typeface);
                        c.setTypeface(typeface);

                        messageText.setTypeface(typeface);
                    }
                }
                else if (otpDeliveryStatus.equalsIgnoreCase("failed"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("The message could not be sent. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
                    Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button c = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    float pixels_buttons = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    float dps_buttons = pixels_buttons / getResources().getDisplayMetrics().density;
                    b.setTextSize((int) dps_buttons);
                    c.setTextSize((int) dps_buttons);
                    float pixels_message = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    float dps_message = pixels_message / getResources().getDisplayMetrics().density;
                    messageText.setTextSize((int) dps_message);
                    if (fontfamily != null) {
                        Typeface typeface = Typeface.createFromAsset(getAssets(), fontfamily);
                        b.setTypeface(typeface);
                        c.setTypeface(typeface);

                        messageText.setTypeface(typeface);
                    }
                }
            }else{

                // Without a session id the error is read from ErrorMessages.ResponseErrors[0]. If
                // that object is missing or the array is empty, a JSONException goes to the outer
                // catch and no dialog appears.
                JSONObject jsonError=jsonObject.getJSONObject("ErrorMessages");
                JSONArray jsonArray1 = jsonError.getJSONArray("ResponseErrors");
                JSONObject jsonError1 =jsonArray1.getJSONObject(0);

                if (!jsonError1.isNull("ErrorMessage") && !TextUtils.isEmpty(jsonError1.getString("ErrorMessage"))) {
                    errorMessage = jsonError1.getString("ErrorMessage");
                }
                else {
                    errorMessage= "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                //Override AlertDialog's font size
                TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
                Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button c = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                float pixels_buttons = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                float dps_buttons = pixels_buttons / getResources().getDisplayMetrics().density;
                b.setTextSize((int) dps_buttons);
                c.setTextSize((int) dps_buttons);
                float pixels_message = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                float dps_message = pixels_message / getResources().getDisplayMetrics().density;
                messageText.setTextSize((int) dps_message);
                if (fontfamily != null) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontfamily);
                    b.setTypeface(typeface);
                    c.setTypeface(typeface);

                    messageText.setTypeface(typeface);
                }
            }
            // Reached only when nothing above threw, so after an exception the resend view stays
            // as it was.
            resendCodeView.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same lookup URL as fetchUserDetails; only the tag differs, "GetUserDetails1" against
     * "GetUserDetails", so each reply can be handled on its own path.
     */
    public void fetchUserDetailsByPhone(String phoneNumber) {

        try {
            String url = "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + phoneNumber;

            // Exceptions from starting the request are printed and dropped, and the caller gets no
            // signal.
            new GeneralSettingsRequest().execute(cityInput, url, "GetUserDetails1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchUserDetails(String phoneNumber) {

        try {
            String url = "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + phoneNumber;
            new GeneralSettingsRequest().execute(cityInput, url, "GetUserDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * An empty UserProfileList shows a "not registered" dialog whose OK re-enables the login
     * button. A non-empty list fills the profile fields, re-enables login and requests an OTP.
     */
    public void handleUserProfiles(JSONObject jsonObject) {
        try {
            // A reply without UserProfileList throws a JSONException here, caught below, so
            // neither the dialog nor the OTP request happens.
            JSONArray userProfileList = jsonObject.getJSONArray("UserProfileList");
            if(userProfileList.length()==0){
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("This Mobile Number is not registered. Please create an account");
                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        // Login is re-enabled only after the user acknowledges the dialog, not
                        // when it first appears.
                        dialog.dismiss();
                        loginButton.setEnabled(true);
                    }
                });
                builder1.setCancelable(false);
                AlertDialog dialog = builder1.create();
                dialog.show();
                //Override AlertDialog's font size
                TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
                Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button c = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                float pixels_buttons = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                float dps_buttons = pixels_buttons / getResources().getDisplayMetrics().density;
                b.setTextSize((int) dps_buttons);
                c.setTextSize((int) dps_buttons);
                float pixels_message = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                float dps_message = pixels_message / getResources().getDisplayMetrics().density;
                messageText.setTextSize((int) dps_message);
                if (!fontStyle.equalsIgnoreCase("")) {

                    Typeface typeface = null;
                    String font_style = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        font_style = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        font_style = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        font_style = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        font_style = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        font_style = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        font_style = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        font_style = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        font_style = "fonts/franklin gothic book.ttf";
                    }
                    // With no matching name the typeface stays null, and setTypeface(null) leaves
                    // the default font on the buttons and message.
                    typeface = font_style != null ? Typeface.createFromAsset(getAssets(), font_style) : null;
                    b.setTypeface(typeface);
                    c.setTypeface(typeface);

                    messageText.setTypeface(typeface);

                }
            }
            else{
                // Every entry overwrites the same fields, so with several profiles the last one's
                // values are the ones kept.
                for (int i = 0; i < userProfileList.length(); i++) {
                    JSONObject userListObject = userProfileList.getJSONObject(i);


                    if (!userListObject.isNull("UserEmail") && !TextUtils.isEmpty("UserEmail")) {
                        email = userListObject.getString("UserEmail");
                    } else {
                        email = "";
                    }
                    if (!userListObject.isNull("PhoneNo") && !TextUtils.isEmpty("PhoneNo")) {
                        phoneNo = userListObject.getString("PhoneNo");
                    } else {
                        phoneNo = "";
                    }
                    if (!userListObject.isNull("FirstName") && !TextUtils.isEmpty("FirstName")) {
                        firstName = userListObject.getString("FirstName");
                    } else {
                        firstName = "";
                    }
                    if (!userListObject.isNull("LastName") && !TextUtils.isEmpty("LastName")) {
                        lastName = userListObject.getString("LastName");
                    } else {
                        lastName = "";
                    }
                    // The value under the "UserId" key is stored into gender.
                    if (!userListObject.isNull("UserId") && !TextUtils.isEmpty("UserId")) {
                        gender = userListObject.getString("UserId");
                    } else {
                        gender = "";
                    }
                }
                // The OTP request goes out only after the fields are filled, and only on this
                // non-empty branch.
                loginButton.setEnabled(true);
                requestOtp(country,emailAddress);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers an account from the fields that handleUserProfiles filled, posting the request as
     * JSON through ServiceRequest with the tag "InsertUserAccount".
     */
    public void registerUserAccount(){
        try {
            // Ampersands are escaped first, so an appName of "Fish & Chips" gives the
            // registeredSite "Fish &amp; Chips Android App".
            String appName1 = appName.replaceAll("&", "&amp;");
            String registeredSite = appName1 + " " + "Android" + " " + "App";
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // With versionName "2.1", the example above gives "Text /Fish &amp; Chips Android App
            // 2.1".
            String activateSite = "Text" + " " + "/" + registeredSite + " " + pInfo.versionName;

            // The body is nested as {"User": {AppId, FirstName, LastName, UserEmail, PhoneNo,
            // ActivateVia, RegisteredSite, "Address": {"Country": country}}}.
            JSONObject requestJsonObject = new JSONObject();
            JSONObject userJsonObject = new JSONObject();
            JSONObject addressJsonObject = new JSONObject();
            userJsonObject.put("AppId", appId1);
            userJsonObject.put("FirstName", firstName);
            userJsonObject.put("LastName", lastName);
            userJsonObject.put("UserEmail", email);
            userJsonObject.put("PhoneNo", phoneNo);
            userJsonObject.put("ActivateVia", activateSite);
            userJsonObject.put("RegisteredSite", registeredSite);
            addressJsonObject.put("Country", country);
            userJsonObject.put("Address", addressJsonObject);
            requestJsonObject.put("User",userJsonObject);
            // Unlike the GET lookups, this call passes the JSON body and the service path as
            // separate arguments ahead of the tag.
            new ServiceRequest().execute(cityInput, requestJsonObject, "UserRegistrationservice.svc/json/InsertUserAccount?APIKEY=YOUR_API_KEY", "InsertUserAccount");

        } catch (Exception e) {
            // Any failure while building or starting the request, including a JSONException from
            // put, is printed and dropped.
            e.printStackTrace();
        }

    }

}
