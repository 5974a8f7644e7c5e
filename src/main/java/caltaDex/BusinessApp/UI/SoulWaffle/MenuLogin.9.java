/*
 * Links a Google-authenticated user to the app's backend account by XML-over-HTTP requests, then
 * stores the session and the app's look-and-feel settings in SharedPreferences. onActivityResult
 * passes the request-code-0 result to handleSignInResult, and handleUserLogin(true) then either
 * adopts the user found by e-mail or registers a new one. Both branches copy the public String
 * fields into "SigninUserdetails", so those fields must be filled before the login runs. Both
 * branches also push the stored push registration id through sendDeviceUserInfo. The existing-user
 * branch then reads the phone number with fetchPhoneNumber. loginState records which branch
 * finished, and the lifecycle overrides pair calls on googleApiClient across resume, pause and
 * stop.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;
import app.menu.AppSettings;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

import app.alerts.ToastHelper;
import xml.XmlParser;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * performing the google login functionality
 */
public class MenuLogin extends f.j_2 implements com.google.android.gms.common.api.c_2.c_3 {

    /**
     * Identity, company and styling values that handleUserLogin copies key by key into the
     * "SigninUserdetails" preferences in both of its branches.
     */
    public String userEmail, appId, backgroundColor, foreColour, headerTextColor,
            buttonTextColor, appName, companyName, companyId, tabColor, fontSize,
            fontWeight, fontStyle, buttonFontSize, buttonFontStyle,
            buttonFontWeight, headerFontSize, headerFontWeight,
            headerFontStyle, titleVisible, logoVisible;

    public ImageView logoImage;
    public com.google.android.gms.common.api.c_2 googleApiClient;

    public String phoneNumber;
    public String firstName2, userId, logo;
    public AlertDialog dialog;
    public int cursorPosition;
    public static final int DEFAULT_STATE = 0;
    public AlertDialog dialog2;
    public String roleName;
    public EditText mobileField;
    public String locationId;
    public String notificationId;
    public String defaultOtp;
    /**
     * 0 until handleUserLogin finishes a branch: 1 after an existing user is adopted, 2 after a
     * registration whose status check passed.
     */
    public int loginState = 0;
    public String deviceModel;
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();
    public String returnValue;
    public boolean enabled = true;
    /**
     * Receives every activity result, whatever the request code, before the superclass and the
     * sign-in handling see it.
     */
    public t2.j_2 apiListener;
    @Override
    public void onResume() {
        super.onResume();
        // a() runs only when k() reports false, so resuming again without an intervening pause
        // does not repeat it.
        if (!googleApiClient.k()) {
            googleApiClient.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unlike onStop, pause calls o(this) and then b() without first checking k().
        googleApiClient.o(this);
        googleApiClient.b();
    }

    @Override
    public void onStop() {
        super.onStop();
        // b() is guarded by k() here, so a stop that follows a pause does not call it again unless
        // k() reports true.
        if (googleApiClient.k()) {
            googleApiClient.b();
        }
    }


  /*
   * fetching the phone number of the given user id by
   * making RestfulServices call
   */

    public String fetchPhoneNumber(String uId) {
        // The request names the UserDataSelectByUserId action. The id is HTML-encoded so
        // characters such as & or < cannot break the XML, and String.valueOf turns a null id into
        // the text "null".
        XmlParser parser = new XmlParser(13);
        NodeList nodes;
        String phone = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/" +
                "07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDataSelectByUserId</GetAction><UserId>"
                + TextUtils.htmlEncode(String.valueOf(uId)) + "</UserId></GetUserRequest>";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(
                "https://www.appbackend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
        String phoneNo = null;
        StringEntity postingString = null;
        try {
            postingString = new StringEntity(phone, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postingString.setContentType("text/xml");
        httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
        httppost.setEntity(postingString);
        try {
            HttpResponse response = httpclient.execute(httppost);
            String json = EntityUtils.toString(response.getEntity());
            // The body is handed to the XML parser despite the variable name json, and only
            // UserProfileList elements are searched.
            nodes = parser.getDomElement(json).getDocumentElement().getElementsByTagName("UserProfileList");
            // Every child of every UserProfileList overwrites phoneNo, so the last one wins:
            // children carrying PhoneNo "A" then "B" return "B".
            for (int i = 0; i < nodes.getLength(); i++) {
                NodeList nodes1 = nodes.item(i).getChildNodes();
                if (nodes1.getLength() != 0) {
                    for (int j = 0; j < nodes1.getLength(); j++) {
                        Element idElements81 = (Element) nodes1.item(j);
                        phoneNo = parser.getValue(idElements81, "PhoneNo");
                    }
                }
            }
        } catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return phoneNo;

    }
/*
* posting the FireBase registrationId and userId by making
            * restfulServices call
*/
    public void sendDeviceUserInfo(final String registrationId,final String userId) {
        // The body carries the activity's appId field with the given registration id and user id,
        // each HTML-encoded; a null value is sent as the text "null".
        String userInfoString = "<PutAppNotificationRequest xmlns ='http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><AppId>"+TextUtils.htmlEncode(String.valueOf(appId))+"</AppId><DeviceReqId>"+TextUtils.htmlEncode(String.valueOf(registrationId))+"</DeviceReqId><UserId>"+TextUtils.htmlEncode(String.valueOf(userId))+"</UserId></PutAppNotificationRequest>";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(
                "https://www.appbackend.example/Services/AppNotificationservice.svc/json/UpdateUserinfoToDevice?APIKEY=YOUR_API_KEY");
        HttpResponse response = null;
        StringEntity postingString = null;
        try {
            postingString = new StringEntity(userInfoString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postingString.setContentType("text/xml");
        httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
        httppost.setEntity(postingString);
        try {
            // response stays null when execute throws, which is why the status check below tests
            // for null first.
            response = httpclient.execute(httppost);

        } catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        if (response != null) new StringBuilder(response.getStatusLine().toString()).toString().equals("HTTP/1.1 200 OK");

    }

    /*
     * looking up the user by e-mail; a user that is not found yet gets registered,
     * then the session details are stored and the google account is signed out
     */
    public final void handleUserLogin(boolean isLogin) {
        // Only a true argument does any work; false is a no-op, which is what the completion
        // callbacks below pass when they re-enter this method.
        if (isLogin) {
            try {
                XmlParser parser = new XmlParser(13);
                NodeList nodes;

                // The lookup is keyed by the userEmail field, so it must hold the signed-in
                // address before this call.
                String userEmail2 = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/" +
                        "07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDetailsByUserEmail</GetAction><UserEmail>"
                        + TextUtils.htmlEncode(String.valueOf(userEmail)) + "</UserEmail></GetUserRequest>";
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "https://www.appbackend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_USER_API_KEY");
                StringEntity postingString = null;
                try {
                    postingString = new StringEntity(userEmail2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                postingString.setContentType("text/xml");
                httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httppost.setEntity(postingString);
                try {
                    HttpResponse response = httpclient.execute(httppost);
                    String json = EntityUtils.toString(response.getEntity());
                    // Only AlreadyUserEmailList elements drive the branches; a response without
                    // any runs neither branch and stores nothing.
                    nodes = parser.getDomElement(json).getDocumentElement().getElementsByTagName("AlreadyUserEmailList");

                    for (int i = 0; i < nodes.getLength(); i++) {
                        NodeList nodes1 = nodes.item(i).getChildNodes();
                        // The branch depends on each list's child count: exactly one child means
                        // an existing user, while zero, two or more children lead to registration.
                        // For example, one user element adopts that user and an empty list
                        // registers a new one.
                        if (nodes1.getLength() == 1) {
                            for (int i2 = 0; i2 < nodes1.getLength(); i2++) {
                                Element idElements81 = (Element) nodes1.item(i2);
                                // The server's UserId and UserEmail replace the local fields, so
                                // later steps and stored preferences use the backend's values.
                                userId = parser.getValue(idElements81, "UserId");
                                userEmail = parser.getValue(idElements81, "UserEmail");
                                roleName = "User";

                                // "Rolename" is a separate preferences file holding only the role
                                // and e-mail, written before the full session details.
                                SharedPreferences prefs2 = MenuLogin.this.getSharedPreferences("Rolename", 0);

                                SharedPreferences.Editor editor1 = prefs2.edit();
                                editor1.putString("rolename", roleName);
                                editor1.putString("emailid", userEmail);
                                editor1.commit();
                                SharedPreferences prefs1 = MenuLogin.this.getSharedPreferences("SigninUserdetails", 0);
                                SharedPreferences.Editor editor = prefs1.edit();
                                // The same keys are written in the registration branch; the second
                                // CompanyName put repeats the same value, so the stored key is
                                // unaffected.
                                editor.putString("UserId", userId);
                                editor.putString("FirstName", firstName2);
                                editor.putString("UserEmail", userEmail);
                                editor.putString("RoleName", roleName);
                                editor.putString("Logo", logo);
                                editor.putString("CompanyName", companyName);
                                editor.putString("KEY_COMPANYID", companyId);
                                editor.putString("AppId", appId);
                                editor.putString("bgColor", backgroundColor);
                                editor.putString("ForeColour", foreColour);
                                editor.putString("HeaderTextColor", headerTextColor);
                                editor.putString("AppName", appName);
                                editor.putString("CompanyName", companyName);
                                editor.putString("ButtonTextColor", buttonTextColor);
                                editor.putString("TabColor", tabColor);
                                editor.putString("FontSize", fontSize);
                                editor.putString("FontStyle", fontStyle);
                                editor.putString("FontWeight", fontWeight);
                                editor.putString("ButtonFontSize", buttonFontSize);
                                editor.putString("ButtonFontStyle", buttonFontStyle);
                                editor.putString("ButtonFontWeight", buttonFontWeight);
                                editor.putString("HeaderFontSize", headerFontSize);
                                editor.putString("HeaderFontStyle", headerFontStyle);
                                editor.putString("HeaderFontWeight", headerFontWeight);
                                editor.putString("TitleVisible", titleVisible);
                                editor.putString("LogoVisible", logoVisible);
                                editor.putString("LocationId", locationId);

                                // commit writes synchronously, so the session is on disk before
                                // the push registration and phone lookup run.
                                editor.commit();

                                ((p4.g_2) n4.a_2.b).c(googleApiClient).c(new s4.g_2() {
                                    @Override
                                    public void a(s4.f_2 streamOut) {
                                        // Re-entering with false does nothing, so the completion
                                        // cannot start another login.
                                        handleUserLogin(false);
                                    }
                                });
                                loginState = 1;
                                SharedPreferences prefs = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE);
                                // The "" default means a device with no stored id skips the push
                                // update entirely.
                                String regId = prefs.getString("regId", "");
                                if(regId !=null &&!regId.equalsIgnoreCase("")) {
                                    sendDeviceUserInfo(regId,userId);
                                }
                                // The promo check runs only when a notificationId was supplied.
                                if(notificationId !=null)
                                checkPromoCodeLimit(notificationId, userId);
                                // The phone number is fetched after the preferences were
                                // committed, so it is kept in the field only and never stored
                                // here.
                                phoneNumber = fetchPhoneNumber(userId);
                            }
                        } else {
                            // A fresh random UUID becomes the new account's UserId in the
                            // registration request, in SigninUserdetails and in the push update,
                            // despite the field's name.
                            deviceModel = UUID.randomUUID().toString();
                            roleName = "User";

                            SharedPreferences prefs1 = getSharedPreferences("Rolename", 0);

                            SharedPreferences.Editor editor2 = prefs1.edit();
                            editor2.putString("rolename", roleName);
                            editor2.putString("emailid", userEmail);
                            editor2.commit();

                            AppSettings.instance();
                            // appName is HTML-encoded and given a fixed suffix: for example, "Tom
                            // & Co" becomes "Tom &amp; Co Android App".
                            String regSite = TextUtils.htmlEncode(appName) + " Android App";

                            // The registration leaves the optional user fields empty and sends
                            // only the first name, e-mail, registered site, a fixed role type id
                            // and the generated UserId.
                            String userRegistration = "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/" +
                                    "07/Acme.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                                    "<InsertAction>InsertUserFromFaceBook</InsertAction>" +
                                    "<User><Address></Address><AffiliateId></AffiliateId><Code></Code><DOB></DOB>" +
                                    "<FirstName>" + TextUtils.htmlEncode(String.valueOf(firstName2)) + "</FirstName><Gender></Gender><LastName></LastName><PhoneNo></PhoneNo>" +
                                    "<RegisteredSite>" + regSite +
                                    "</RegisteredSite><RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId>" +
                                    "</RoleType><UserEmail>" + TextUtils.htmlEncode(String.valueOf(userEmail)) + "</UserEmail><UserId>"+deviceModel+"</UserId></User></PostUserRegistrationRequest>";
                            HttpClient httpclient2 = new DefaultHttpClient();
                            HttpPost httppost2 = new HttpPost(
                                    "https://www.appbackend.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_REGISTRATION_API_KEY");
                            StringEntity postingString2 = null;
                            try {
                                postingString2 = new StringEntity(userRegistration, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            postingString2.setContentType("text/xml");
                            httppost2.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            httppost2.setEntity(postingString2);
                            try {
                                httpclient2.execute(httppost2);
                            } catch (ClientProtocolException cpe) {
                                cpe.printStackTrace();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                            if (new StringBuilder(response.getStatusLine().toString()).toString().equals("HTTP/1.1 200 OK")) {

                                ((p4.g_2) n4.a_2.b).c(googleApiClient).c(new s4.g_2() {
                                    @Override
                                    public void a(s4.f_2 streamOut) {
                                        // As above, the false argument makes this completion a
                                        // no-op.
                                        handleUserLogin(false);

                                    }
                                });

                                // The stored keys match the existing-user branch, but UserId is
                                // the generated UUID rather than a value from the server.
                                SharedPreferences prefs2 = getSharedPreferences("SigninUserdetails", 0);
                                SharedPreferences.Editor editor1 = prefs2.edit();
                                editor1.putString("UserId", deviceModel);
                                editor1.putString("FirstName", firstName2);
                                editor1.putString("UserEmail", userEmail);
                                editor1.putString("RoleName", roleName);
                                editor1.putString("Logo", logo);
                                editor1.putString("CompanyName", companyName);
                                editor1.putString("KEY_COMPANYID", companyId);
                                editor1.putString("AppId", appId);
                                editor1.putString("bgColor", backgroundColor);
                                editor1.putString("ForeColour", foreColour);
                                editor1.putString("HeaderTextColor", headerTextColor);
                                editor1.putString("AppName", appName);
                                editor1.putString("CompanyName", companyName);
                                editor1.putString("ButtonTextColor", buttonTextColor);
                                editor1.putString("TabColor", tabColor);
                                editor1.putString("FontSize", fontSize);
                                editor1.putString("FontStyle", fontStyle);
                                editor1.putString("FontWeight", fontWeight);
                                editor1.putString("ButtonFontSize", buttonFontSize);
                                editor1.putString("ButtonFontStyle", buttonFontStyle);
                                editor1.putString("ButtonFontWeight", buttonFontWeight);
                                editor1.putString("HeaderFontSize", headerFontSize);
                                editor1.putString("HeaderFontStyle", headerFontStyle);
                                editor1.putString("HeaderFontWeight", headerFontWeight);
                                editor1.putString("TitleVisible", titleVisible);
                                editor1.putString("LogoVisible", logoVisible);
                                editor1.putString("LocationId", locationId);

                                editor1.commit();
                                SharedPreferences prefs = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE);
                                String regId = prefs.getString("regId", "");
                                if(regId !=null &&!regId.equalsIgnoreCase("")) {
                                    sendDeviceUserInfo(regId,deviceModel);
                                }
                                // Set only after the session and push update were handled, so 2
                                // means this registration path completed.
                                loginState = 2;
                                if(notificationId !=null) {
                                    checkPromoCodeLimit(notificationId, userId);
                                }
                            } else {
                                // On this path only a toast with a fixed message appears:
                                // SigninUserdetails is not written and loginState stays unchanged,
                                // although "Rolename" was already committed above.
                                ToastHelper.showToast(getBaseContext(), "HTTP/1.1 400 Bad Request", fontStyle);
                            }
                        }
                    }
                } catch (ClientProtocolException cpe) {
                    cpe.printStackTrace();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener runs before the superclass so it sees results that this activity also
        // handles.
        apiListener.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is read as the sign-in result; b(data) converts the intent and the
        // result goes to handleSignInResult.
        if (requestCode == 0) {

            o4.c_2 signInResult = ((p4.g_2) n4.a_2.b).b(data);
            handleSignInResult(signInResult);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to the superclass but always reported as handled. Every other key returns
        // false without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch removes focus from the mobile field before normal dispatch, so mobileField
        // must be set before any touch arrives.
        mobileField.clearFocus();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void m(r4.b_2 connectionResult) {
    }

    /**
     * Holds only a progress HUD field and defines no background work of its own.
     */
    public class PostLoginTask extends AsyncTask {
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
    }
}
