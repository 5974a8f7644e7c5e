/*
 * Runs a phone-number login screen: it looks a user up by phone number, asks the service for a
 * one-time code, and answers the code response with dialogs. After a second lookup it either saves
 * the profile and opens the home screen, or sends the user to finish a profile that is missing
 * fields. Each request goes out through a new GeneralSettingsRequest with a tag string naming the
 * call. The handle methods take the parsed JSON and share their results through the public fields,
 * so countryCode, countryEnglishName, appFont and the buttons must be set before any response
 * arrives. On start, a silent Google sign-in is also attempted.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.hbb20.CountryCodePicker;

import network.GeneralSettingsRequest;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen that listens for Google API client connection failures. State moves between the
 * request methods and the response handlers through fields rather than arguments, so each handler
 * reads whatever the last call stored.
 */
public class UserLogin extends f.j_2 implements
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * One-time code from the last code response; it is set to "" when OTPCode is missing, JSON
     * null or empty.
     */
    public String otpCode;
    /**
     * Text of the first server error, filled only when a code response comes back without a
     * session id.
     */
    public String errorMessage;
    public TextView resendCodeView;
    public Button continueButton;
    public String userEmail;
    public String firstName;
    public String lastName;
    public String activityName;
    public String userId;
    public CountryCodePicker countryCodePicker;
    /**
     * Session id from the last code response; an empty value makes handleOtpResponse2 treat the
     * response as an error.
     */
    public String otpSessionId;
    public GoogleApiClient googleApiClient;
    /**
     * Delivery status from the last code response, "" when absent; only "undelivered" and "failed"
     * (any case) trigger a dialog.
     */
    public String deliveryStatus;
    /**
     * Font name that the dialog code matches case-insensitively against eight known names;
     * equalsIgnoreCase is called on it, so it must be non-null when a handler runs.
     */
    public String appFont;
    /**
     * Written into the AppId element of the device registration body.
     */
    public String appId;
    public Button loginButton;
    public String employeeEmailId;
    public String employeeUserId;
    public String spotText;
    public String imageText;
    /**
     * English country name; requestOtp URI-encodes it into the Country parameter and it is passed
     * to the sign-up screen as COUNTRYNAME.
     */
    public String countryEnglishName;
    /**
     * Despite the name, this value is sent as the Phone parameter of the code request and as the
     * MOBILENUMBER extra.
     */
    public String countryCode;

    @Override
    public void onStart() {
        super.onStart();
        // silentSignIn returns a cached result at once when one is available; otherwise the result
        // comes later through the callback.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        // Both branches hand the result to the same handler, so callers see one path whether the
        // result was immediate or deferred.
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult signInResult) {
                    handleSignInResult(signInResult);
                }
            }
            );
        }

    }

    /**
     * Builds the code-generation query and sends it under the tag "GenerateRandomCode". Only the
     * service path and query are built here.
     */
    public void requestOtp(String ccodeEngName, String mNumber) {
        try {
            // The country name is URI-encoded because English names can contain spaces: "United
            // States" becomes "United%20States". The phone number is appended as given, so it must
            // already be URL-safe (digits only).
            String Link = "Userservice.svc/json/GenerateRandomCode?APIKEY="
                    + "YOUR_API_KEY" + "&Phone=" + mNumber
                    + "&Country=" + Uri.encode(ccodeEngName)
                    + "&SiteName=MunchEm";

            // A new request object is created for every call; the third argument is the tag that
            // identifies this call.
            GeneralSettingsRequest httpUnit = new GeneralSettingsRequest();
            httpUnit.request(selectedIndex, Link, "GenerateRandomCode");
        } catch (Exception e) {
            // Failures are only logged; no dialog appears and the buttons keep their state.
            e.printStackTrace();
        }
    }

    /**
     * Sends the same query as requestOtp. Only the tag differs ("GenerateRandomCode_resend"), so a
     * resend response can be told apart from the first request.
     */
    public void resendOtp(String code, String mNo) {
        try {
            String Link = "Userservice.svc/json/GenerateRandomCode?APIKEY="
                    + "YOUR_API_KEY" + "&Phone=" + mNo + "&Country=" + Uri.encode(code)
                    + "&SiteName=MunchEm";

            GeneralSettingsRequest httpUnit = new GeneralSettingsRequest();
            httpUnit.request(selectedIndex, Link, "GenerateRandomCode_resend");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the code response into otpCode, otpSessionId and deliveryStatus, then shows at most
     * one dialog. A missing session id shows the server's first error; "undelivered" or "failed"
     * shows a fixed message. Finally it re-enables the resend view.
     */
    public void handleOtpResponse2(JSONObject jsonObj) {
        try {
            // Each field follows the same rule: a missing, JSON null or empty value becomes ""
            // rather than null, so later equalsIgnoreCase calls always have a string.
            if (!jsonObj.isNull("OTPCode") && !TextUtils.isEmpty(jsonObj.getString("OTPCode"))) {
                otpCode = jsonObj.getString("OTPCode");
            } else {
                otpCode = "";
            }
            if (!jsonObj.isNull("OTPSId") && !TextUtils.isEmpty(jsonObj.getString("OTPSId"))) {
                otpSessionId = jsonObj.getString("OTPSId");
            } else {
                otpSessionId = "";
            }
            // OTPStatus and OTPError are read, but their values are not kept.
            if (!jsonObj.isNull("OTPStatus") && !TextUtils.isEmpty(jsonObj.getString("OTPStatus"))) {
                jsonObj.getString("OTPStatus");
            }
            if (!jsonObj.isNull("OTPError") && !TextUtils.isEmpty(jsonObj.getString("OTPError"))) {
                jsonObj.getString("OTPError");
            }
            if (!jsonObj.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(jsonObj.getString("OTPDeliveryStatus"))) {
                deliveryStatus = jsonObj.getString("OTPDeliveryStatus");
            } else {
                deliveryStatus = "";
            }
            // Maps the configured font name to an asset path. Matching ignores case, so "georgia"
            // resolves to "fonts/georgia regular.ttf". An unknown or empty name leaves font null,
            // and the dialogs keep the default typeface.
            String getFont = appFont;
            String font = null;
            if (!getFont.equalsIgnoreCase("")) {
                if (getFont.equalsIgnoreCase("Arial")) {
                    font = "fonts/arial.ttf";
                } else if (getFont.equalsIgnoreCase("Courier New")) {
                    font = "fonts/courier new.ttf";
                } else if (getFont.equalsIgnoreCase("Georgia")) {
                    font = "fonts/georgia regular.ttf";
                } else if (getFont.equalsIgnoreCase("Times New Roman")) {
                    font = "fonts/times new roman regular.ttf";
                } else if (getFont.equalsIgnoreCase("Trebuchet MS")) {
                    font = "fonts/Trebuchet MS.ttf";
                } else if (getFont.equalsIgnoreCase("Verdana")) {
                    font = "fonts/verdana regular.ttf";
                } else if (getFont.equalsIgnoreCase("Cambria")) {
                    font = "fonts/cambria.ttf";
                } else if (getFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    font = "fonts/franklin gothic book.ttf";
                }
            }
            TextView messageText;
            // An empty session id means no code session was opened, so the error list is read
            // instead.
            if (otpSessionId == null || otpSessionId.isEmpty()|| otpSessionId.equalsIgnoreCase("")) {
                JSONObject errormsg = jsonObj.getJSONObject("ErrorMessages");
                JSONArray errrmsgarry = errormsg
                        .getJSONArray("ResponseErrors");
                // Only the first entry of ResponseErrors is used. If the array is empty,
                // getJSONObject(0) throws; the catch below then skips the dialog and leaves the
                // resend view unchanged.
                JSONObject msgobj = errrmsgarry.getJSONObject(0);
                if (!msgobj.isNull("ErrorMessage")
                        && !TextUtils.isEmpty(msgobj
                        .getString("ErrorMessage"))) {
                    errorMessage = msgobj.getString("ErrorMessage");
                } else {
                    errorMessage = "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(UserLogin.this);
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                            }
                        });
                // The dialog cannot be cancelled with back or an outside tap, so the user must
                // press OK, whose listener does nothing beyond the default dismiss.
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                // The message view can only be looked up after show(), because AlertDialog builds
                // its content views when it is first shown; called earlier, this lookup would
                // return null.
                messageText = (TextView) alertDialog
                        .findViewById(android.R.id.message);

                Button positiveButton = alertDialog
                        .getButton(DialogInterface.BUTTON_NEGATIVE);
                // getDimension returns pixels, and dividing by density converts back to the value
                // setTextSize reads as sp. Example: a 16dp dimension on a density-2.0 screen gives
                // 32px, and 32 / 2 = 16. The int cast drops any fraction.
                positiveButton.setTextSize((int) (getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                        .getDisplayMetrics().density));
                Button negativeButton = alertDialog
                        .getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton.setTextSize((int) (getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                        .getDisplayMetrics().density));
                messageText.setTextSize((int) (getResources()
                        .getDimension(R.dimen.alertdialog_message_text_size) / getResources()
                        .getDisplayMetrics().density));
                // A typeface is built from assets only when the name mapped to a known file.
                if (font != null) {
                    Typeface tf = Typeface.createFromAsset(
                            getAssets(), font);
                    positiveButton.setTypeface(tf);
                    negativeButton.setTypeface(tf);
                    messageText.setTypeface(tf);
                }

            } else {
                // A session exists here. Any delivery status other than the two below, including
                // "", shows no dialog.
                if (deliveryStatus.equalsIgnoreCase("undelivered")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            UserLogin.this);
                    builder.setMessage("The message could not be delivered. Please try after some time");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                }
                            });
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    messageText = (TextView) alertDialog
                            .findViewById(android.R.id.message);

                    Button positiveButton = alertDialog
                            .getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    Button negativeButton = alertDialog
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    messageText
                            .setTextSize((int) (getResources()
                                    .getDimension(R.dimen.alertdialog_message_text_size) / getResources()
                                    .getDisplayMetrics().density));
                    if (font != null) {
                        Typeface tf = Typeface.createFromAsset(
                                getAssets(), font);
                        positiveButton.setTypeface(tf);
                        negativeButton.setTypeface(tf);
                        messageText.setTypeface(tf);
                    }

                } else if (deliveryStatus.equalsIgnoreCase("failed")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            UserLogin.this);
                    builder.setMessage("The message could not be sent. Please try after some time");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                }
                            });
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    messageText = (TextView) alertDialog
                            .findViewById(android.R.id.message);

                    Button positiveButton = alertDialog
                            .getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    Button negativeButton = alertDialog
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    messageText
                            .setTextSize((int) (getResources()
                                    .getDimension(R.dimen.alertdialog_message_text_size) / getResources()
                                    .getDisplayMetrics().density));
                    if (font != null) {
                        Typeface tf = Typeface.createFromAsset(
                                getAssets(), font);
                        positiveButton.setTypeface(tf);
                        negativeButton.setTypeface(tf);
                        messageText.setTypeface(tf);
                    }
                }
            }


            // The resend view is enabled after every response handled without an exception,
            // whichever branch ran.
            resendCodeView.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Looks a user up by phone number under the tag "GetUserDetails1". Its response is parsed by
     * handleUserDetails, which finishes sign-in rather than requesting a code.
     */
    public void requestUserDetailsAlt(String userName) {
        try {
            // Email appears as a key with no value; only Phonenumber carries the caller's input,
            // appended without encoding.
            String hostUrl = "Userservice.svc/json/GetUserDetails/?" + "APIKEY="
                    + "YOUR_API_KEY"
                    + "&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + userName;

            GeneralSettingsRequest httpUnit = new GeneralSettingsRequest();
            httpUnit.request(selectedIndex, hostUrl, "GetUserDetails1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the profile lookup. If the name or email is missing, it opens the sign-up screen to
     * complete them; otherwise it saves the profile, registers the device for notifications when a
     * token is stored, and opens the home screen.
     */
    public void handleUserDetails(JSONObject jsonObj) {
        try {
            // A missing UserProfileList key throws JSONException. The catch below only logs it, so
            // the buttons stay as they were.
            JSONArray userdetailslist = jsonObj.getJSONArray("UserProfileList");
            {

                // An empty list does nothing at all here: no dialog is shown and no button is
                // re-enabled.
                if (userdetailslist.length() != 0) {
                    // Every entry overwrites the same fields, so when several profiles match, the
                    // values of the last one win.
                    for (int i = 0; i < userdetailslist.length(); i++) {
                        JSONObject txt_list = userdetailslist.getJSONObject(i);

                        // isNull is true for both a missing key and an explicit JSON null; either
                        // case gives "".
                        if (!txt_list.isNull("UserEmail")
                                && !TextUtils.isEmpty("UserEmail")) {
                            userEmail = txt_list.getString("UserEmail");

                        } else {
                            userEmail = "";
                        }
                        if (!txt_list.isNull("PhoneNo")
                                && !TextUtils.isEmpty("PhoneNo")) {
                            txt_list.getString("PhoneNo");

                        }
                        if (!txt_list.isNull("FirstName")
                                && !TextUtils.isEmpty("FirstName")) {
                            firstName = txt_list.getString("FirstName");

                        } else {
                            firstName = "";
                        }
                        if (!txt_list.isNull("LastName")
                                && !TextUtils.isEmpty("LastName")) {
                            lastName = txt_list.getString("LastName");

                        } else {
                            lastName = "";
                        }
                        if (!txt_list.isNull("UserId")
                                && !TextUtils.isEmpty("UserId")) {
                            userId = txt_list.getString("UserId");

                        } else {
                            userId = "";
                        }

                    }
                    // Both buttons are re-enabled before navigating, so they work again if the
                    // user comes back to this screen.
                    loginButton.setEnabled(true);
                    continueButton.setEnabled(true);
                    // Any one of the three missing fields is enough. For example, a profile with
                    // first and last name but an empty email still goes to sign-up.
                    if (firstName.isEmpty() || lastName.isEmpty()
                            || userEmail.isEmpty()) {
                        // The UPDATE extra is always "Update" on this path, because the user
                        // already exists and only needs missing fields filled in.
                        Intent i = new Intent(UserLogin.this, SignUp_Details.class);
                        i.putExtra("UserId", userId);
                        i.putExtra("Menulogin", "NotMenulogin");
                        i.putExtra("MOBILENUMBER", countryCode);
                        i.putExtra("COUNTRYNAME", countryEnglishName);
                        i.putExtra("UPDATE", "Update");
                        startActivity(i);
                    } else {

                        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the saved
                        // values are on disk before the next screen starts.
                        SharedPreferences settings = getSharedPreferences(
                                "Rolename", 0);
                        SharedPreferences.Editor editor_role = settings.edit();
                        editor_role.putString("emailid", userEmail);
                        editor_role.commit();

                        SharedPreferences session_user1 = getSharedPreferences(
                                "Signindetails", 0);
                        SharedPreferences.Editor set_val1 = session_user1
                                .edit();
                        // Marks a user session as signed in; the value "Usertrue" is stored as
                        // given.
                        set_val1.putString("signinval", "Usertrue");
                        set_val1.commit();

                        SharedPreferences session_user = getSharedPreferences(
                                "SigninUserdetails", 0);
                        SharedPreferences.Editor set_val = session_user.edit();
                        set_val.putString("UserId", userId);
                        set_val.putString("FirstName", firstName);
                        set_val.putString("LastName", lastName);
                        set_val.putString("UserEmail", userEmail);
                        set_val.commit();

                        SharedPreferences firebase = getSharedPreferences(
                                "CustomApp_firebase", 0);
                        // The push token is read from preferences, falling back to "" when none
                        // has been saved, so registration is skipped until a token exists.
                        String refreshedToken = firebase.getString("regId", "");

                        if (refreshedToken != null && !refreshedToken
                                .equalsIgnoreCase(""))
                            registerDeviceForUser(refreshedToken, userId);

                        Intent i = new Intent(UserLogin.this,
                                CustomApp_Home.class);
                        // activityName is forwarded under the KEY_DUMMY extra.
                        i.putExtra("KEY_DUMMY", activityName);
                        startActivity(i);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup query as requestUserDetailsAlt, but tagged "GetUserDetails". Its response goes
     * to handleUserLookup, which starts the code request for a known number.
     */
    public void requestUserDetails(String userName) {
        try {
            String hostUrl = "Userservice.svc/json/GetUserDetails/?" + "APIKEY="
                    + "YOUR_API_KEY"
                    + "&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + userName;
            GeneralSettingsRequest httpUnit = new GeneralSettingsRequest();
            httpUnit.request(selectedIndex, hostUrl, "GetUserDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the lookup that comes before the code request. A registered number fills the profile
     * fields and asks for a code; an unknown number shows a dialog and re-enables the login
     * button.
     */
    public void handleUserLookup(JSONObject jsonObj) {
        try {

            JSONArray userdetailslist = jsonObj.getJSONArray("UserProfileList");
            {

                // Parsing follows the same rules as handleUserDetails: the last entry wins, and
                // missing or null fields become "".
                if (userdetailslist.length() != 0) {
                    for (int i = 0; i < userdetailslist.length(); i++) {
                        JSONObject txt_list = userdetailslist.getJSONObject(i);

                        if (!txt_list.isNull("UserEmail")
                                && !TextUtils.isEmpty("UserEmail")) {
                            userEmail = txt_list.getString("UserEmail");

                        } else {
                            userEmail = "";
                        }
                        if (!txt_list.isNull("PhoneNo")
                                && !TextUtils.isEmpty("PhoneNo")) {
                            txt_list.getString("PhoneNo");

                        }
                        if (!txt_list.isNull("FirstName")
                                && !TextUtils.isEmpty("FirstName")) {
                            firstName = txt_list.getString("FirstName");

                        } else {
                            firstName = "";
                        }
                        if (!txt_list.isNull("LastName")
                                && !TextUtils.isEmpty("LastName")) {
                            lastName = txt_list.getString("LastName");

                        } else {
                            lastName = "";
                        }
                        if (!txt_list.isNull("UserId")
                                && !TextUtils.isEmpty("UserId")) {
                            userId = txt_list.getString("UserId");

                        } else {
                            userId = "";
                        }

                    }
                    loginButton.setEnabled(true);

                    // The code request uses countryCode as the phone number and countryEnglishName
                    // as the country, the same two values the sign-up screen later receives.
                    requestOtp(countryEnglishName, countryCode);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            UserLogin.this);
                    builder.setMessage("This Mobile Number is not registered. Please create an account");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // The login button is re-enabled only when OK is pressed, so
                                    // the user cannot send another lookup while the dialog is
                                    // showing.
                                    dialog.dismiss();
                                    loginButton.setEnabled(true);

                                }
                            });
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    TextView messageText = (TextView) alertDialog
                            .findViewById(android.R.id.message);

                    Button positiveButton = alertDialog
                            .getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    Button negativeButton = alertDialog
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    messageText
                            .setTextSize((int) (getResources()
                                    .getDimension(R.dimen.alertdialog_message_text_size) / getResources()
                                    .getDisplayMetrics().density));
                    // Font mapping works as in handleOtpResponse2, except that the typeface is
                    // applied only inside the non-empty-name check.
                    String fontname = appFont, font = null;
                    if (!fontname.equalsIgnoreCase("")) {
                        if (fontname.equalsIgnoreCase("Arial")) {
                            font = "fonts/arial.ttf";
                        } else if (fontname.equalsIgnoreCase("Courier New")) {
                            font = "fonts/courier new.ttf";
                        } else if (fontname.equalsIgnoreCase("Georgia")) {
                            font = "fonts/georgia regular.ttf";
                        } else if (fontname
                                .equalsIgnoreCase("Times New Roman")) {
                            font = "fonts/times new roman regular.ttf";
                        } else if (fontname.equalsIgnoreCase("Trebuchet MS")) {
                            font = "fonts/Trebuchet MS.ttf";
                        } else if (fontname.equalsIgnoreCase("Verdana")) {
                            font = "fonts/verdana regular.ttf";
                        } else if (fontname.equalsIgnoreCase("Cambria")) {
                            font = "fonts/cambria.ttf";
                        } else if (fontname
                                .equalsIgnoreCase("Franklin Gothic Book")) {
                            font = "fonts/franklin gothic book.ttf";
                        }

                        if (font != null) {
                            Typeface tf = Typeface.createFromAsset(getAssets(),
                                    font);
                            positiveButton.setTypeface(tf);
                            negativeButton.setTypeface(tf);
                            messageText.setTypeface(tf);
                        }
                    }

                }

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Links a push token to a user by posting an XML PutAppNotificationRequest with AppId,
     * DeviceReqId and UserId in that order. The HTTP call blocks until a response arrives or an
     * I/O error occurs.
     */
    public void registerDeviceForUser(String regId, String userId) {
        StringBuilder stringbuilderObj = new StringBuilder();
        // The body is built by plain string concatenation, so element order and namespaces are
        // fixed by the literals here.
        stringbuilderObj
                .append("<PutAppNotificationRequest xmlns ='http://schemas.datacontract.org/2004/07/Storefront.DomainModel'"
                        + " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>");

        stringbuilderObj.append("<AppId>" + appId + "</AppId>");
        stringbuilderObj.append("<DeviceReqId>" + regId + "</DeviceReqId>");
        stringbuilderObj.append("<UserId>" + userId + "</UserId>");

        stringbuilderObj.append("</PutAppNotificationRequest>");
        String request2 = stringbuilderObj.toString();
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://www.storefront.example/Services/AppNotificationservice.svc/json/"
                + "UpdateUserinfoToDevice?APIKEY=" + "YOUR_API_KEY");
        HttpResponse httpResponse = null;
        StringEntity httpentity = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            httpentity = new StringEntity(request2, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpentity.setContentType("text/xml");
        httpPost.setHeader("Content-Type",
                "application/xml;charset=UTF-8");
        httpPost.setEntity(httpentity);
        try {
            // If execute throws, httpResponse stays null and the status check below is skipped.
            httpResponse = httpClient.execute(httpPost);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The request failed when no response came back
        if (httpResponse != null) {
            httpResponse.getStatusLine().toString()
                    .equals("HTTP/1.1 200 OK");
        }

    }
}
