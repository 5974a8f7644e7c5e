package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import com.hbb20.CountryCodePicker;
import xml.XmlParser;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import app.alerts.ToastHelper;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UserLogin extends f.j_2 implements com.google.android.gms.common.api.c_2.c_3 {
    public String appName;
    public String ButtonTextColor;
    public String TabColor;
    public String ThemeStyle;
    public String newUserId;
    public CountryCodePicker ccp;
    public t2.j_2 mSignInClient;
    public String countryName;
    public com.google.android.gms.common.api.c_2 mGoogleApiClient;
    public String countryCode;
    public String LogoVisible;
    public String TitleVisible;
    public String FontSize;
    public String FontStyle;
    public String FontWeight;
    public String ButtonFontSize;
    public String ButtonFontStyle;
    public String ButtonFontWeight;
    public String HeaderFontSize;
    public String HeaderFontStyle;
    public String HeaderFontWeight;
    public String title;
    public String logoWeb;
    public String locationId;
    public String appidWeb;
    public String androidId;
    public String mac;
    public String rolenamestr;
    public String employeeMale;
    public String ID;
    public String useridWeb;
    public String firstNameWeb;
    public String lastNameWeb;
    public String userEmailWeb;
    public String ForeColor;
    public String HeaderTextColor;
    public String companyNameWeb;
    public String companyidWeb;
    public String versionName;
    public String bgColor;
    public String roleWeb;
    public EditText editText;
    public int stateAddressCheckTask = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Every touch clears the focus of editText first, so editText must be set before any touch
        // reaches the activity.
        editText.clearFocus();
        return super.dispatchTouchEvent(event);
    }

    // Connection failures are ignored.
    @Override
    public void m(r4.b_2 result) {

    }

    /**
     * Runs the lookup-or-register flow off the main thread, with Google sign-out enabled.
     */
    public class LoginTask extends AsyncTask<Void, Void, Void> {
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        @Override
        public Void doInBackground(Void... params) {
            //Call Service at here
            UserDetailsForHome(true);

            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to CustomApp_Home, passing the current profile and theme fields as extras.
        // AddressId is always sent as null. super is not called, so this activity is not finished
        // here.
        Intent i=new Intent(getApplicationContext(),CustomApp_Home.class);
        i.putExtra("EMPLOYEEUSERID",rolenamestr);
        i.putExtra("EMPLOYEEMALE",employeeMale);
        i.putExtra("EMPLOYEEMAILID",ID);
        i.putExtra("AddressId",(String) null);
        i.putExtra("CompanyName",companyNameWeb);
        i.putExtra("KEY_COMPANYID",companyidWeb);
        i.putExtra("AppId",appidWeb);
        i.putExtra("UserId",useridWeb);
        i.putExtra("FirstName",firstNameWeb);
        i.putExtra("LastName",lastNameWeb);
        i.putExtra("UserEmail",userEmailWeb);
        i.putExtra("bgColor",bgColor);
        i.putExtra("Logo",logoWeb);
        i.putExtra("ForeColour",ForeColor);
        i.putExtra("HeaderTextColor",HeaderTextColor);
        i.putExtra("AppName",appName);
        i.putExtra("ButtonTextColor",ButtonTextColor);
        i.putExtra("TabColor",TabColor);
        i.putExtra("FontSize",FontSize);
        i.putExtra("FontStyle",FontStyle);
        i.putExtra("FontWeight",FontWeight);
        i.putExtra("ButtonFontSize",ButtonFontSize);
        i.putExtra("ButtonFontStyle",ButtonFontStyle);
        i.putExtra("ButtonFontWeight",ButtonFontWeight);
        i.putExtra("HeaderFontSize",HeaderFontSize);
        i.putExtra("HeaderFontStyle",HeaderFontStyle);
        i.putExtra("HeaderFontWeight",HeaderFontWeight);
        //values for visible title and logo
        i.putExtra("TitleVisible",TitleVisible);
        i.putExtra("LogoVisible",LogoVisible);
        i.putExtra("LocationId",locationId);
        i.putExtra("ThemeStyle",ThemeStyle);
        i.putExtra("Title",title);
        startActivity(i);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSignInClient.a(requestCode, resultCode, data);
        // Request code 0 is the Google sign-in request; its result is decoded from data and passed
        // to handleSignInResult. The sign-in client sees every result before this check.
        if (requestCode == 0) {
            handleSignInResult(((p4.g_2) n4.a_2.b).b(data));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded to super and reported as handled. Every other key returns false
        // without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed and the client disconnected on pause; onResume reconnects only
        // if it is not already connected.
        mGoogleApiClient.o(this);
        mGoogleApiClient.b();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mGoogleApiClient.k()) {
            mGoogleApiClient.a();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only while still connected, since onPause may already have done so.
        if (mGoogleApiClient.k()) {
            mGoogleApiClient.b();
        }
    }


    /**
     * Looks up the user by email. If the service returns exactly one user entry, that account is
     * reused; otherwise a new account is registered. Either way the session and the theme fields
     * are persisted. stateAddressCheckTask ends as 1 for an existing user, 2 for a new
     * registration, and stays unchanged if neither path completes.
     */
    public final void UserDetailsForHome(boolean callGoogle)
    {
        if (!callGoogle) {
            return;
        }

        try {
            XmlParser xmlParser = new XmlParser(13);

            // This method does blocking network I/O and writes preferences with commit(), so it
            // must run off the main thread, which is why LoginTask calls it from doInBackground.
            // With callGoogle false it returns at once; the sign-out callbacks below rely on that
            // so they end without another request.
            String stringy="<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCo.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDetailsByUserEmail</GetAction>";
            // htmlEncode escapes the email for the XML body. A null email is concatenated as the
            // text "null", not left out.
            stringy+="<UserEmail>"+(userEmailWeb == null ? null : TextUtils.htmlEncode(userEmailWeb))+"</UserEmail></GetUserRequest>";

            HttpClient httpClient1;
            HttpPost httpPost = null;

            httpClient1 = new DefaultHttpClient();

            httpPost = new HttpPost( "https://www.services.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_USER_SERVICE_API_KEY");

            StringEntity stringEntity = null;

            try {
                // UTF-8 is always supported on the platform, so this catch should not leave
                // stringEntity null.
                stringEntity = new StringEntity(stringy, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringEntity.setContentType("text/xml");
            httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            HttpResponse response1 = null;
            try {
                response1 = httpClient1.execute(httpPost);
                HttpEntity httpEntity=response1.getEntity();
                String sourceString = EntityUtils.toString(httpEntity);
                Document doc = xmlParser.parse(sourceString);
                Element root = doc.getDocumentElement();
                // If the response has no AlreadyUserEmailList element, the loop never runs and
                // nothing is saved or registered.
                NodeList Testes = root.getElementsByTagName("AlreadyUserEmailList");
                for (int p = 0; p < Testes.getLength(); p++) {
                    NodeList textviewset = Testes.item(p).getChildNodes();
                    // Exactly one child node means a known user. Zero children, or more than one,
                    // including whitespace text nodes, falls through to the registration branch.
                    if (textviewset.getLength() == 1) {
                        for (int j = 0; j < textviewset.getLength(); j++) {
                            // The cast assumes the single child is an element; a text node here
                            // throws ClassCastException, which the outer catch swallows.
                            final Element assets = (Element) textviewset.item(j);
                            useridWeb = xmlParser.getValue(assets, "UserId");
                            userEmailWeb = xmlParser.getValue(assets, "UserEmail");
                            // The role is always "User" on this path, whatever the server holds.
                            roleWeb = "User";
                            SharedPreferences moredata = getSharedPreferences("Rolename",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = moredata.edit();
                            editor1.putString("rolename",roleWeb);
                            editor1.putString("emailid",userEmailWeb);
                            editor1.commit();

                            SharedPreferences editor = getSharedPreferences
                                    ("Signindetails", MODE_PRIVATE);
                            editor.edit().putString("signinval","Usertrue").commit();

                            SharedPreferences logsave = getSharedPreferences
                                    ("SigninUserdetails", MODE_PRIVATE);
                            // Each line opens its own editor and commits synchronously, so every
                            // key is written separately. CompanyName is written twice with the
                            // same value.
                            logsave.edit().putString("UserId", useridWeb).commit();
                            logsave.edit().putString("FirstName", firstNameWeb).commit();
                            logsave.edit().putString("UserEmail", userEmailWeb).commit();
                            logsave.edit().putString("RoleName", roleWeb).commit();
                            logsave.edit().putString("Logo", logoWeb).commit();
                            logsave.edit().putString("CompanyName", companyNameWeb).commit();
                            logsave.edit().putString("KEY_COMPANYID", companyidWeb).commit();
                            logsave.edit().putString("AppId", appidWeb).commit();
                            logsave.edit().putString("bgColor",bgColor).commit();
                            logsave.edit().putString("ForeColour",ForeColor).commit();
                            logsave.edit().putString("HeaderTextColor",HeaderTextColor).commit();
                            logsave.edit().putString("AppName",appName).commit();
                            logsave.edit().putString("CompanyName",companyNameWeb).commit();
                            logsave.edit().putString("ButtonTextColor",ButtonTextColor).commit();
                            logsave.edit().putString("TabColor",TabColor).commit();
                            logsave.edit().putString("FontSize",FontSize).commit();
                            logsave.edit().putString("FontStyle",FontStyle).commit();
                            logsave.edit().putString("FontWeight",FontWeight).commit();
                            logsave.edit().putString("ButtonFontSize",ButtonFontSize).commit();
                            logsave.edit().putString("ButtonFontStyle",ButtonFontStyle).commit();
                            logsave.edit().putString("ButtonFontWeight",ButtonFontWeight).commit();
                            logsave.edit().putString("HeaderFontSize",HeaderFontSize).commit();
                            logsave.edit().putString("HeaderFontStyle",HeaderFontStyle).commit();
                            logsave.edit().putString("HeaderFontWeight",HeaderFontWeight).commit();
                            logsave.edit().putString("LogoVisible",LogoVisible).commit();
                            logsave.edit().putString("TitleVisible",TitleVisible).commit();

                            ((p4.g_2) n4.a_2.b).c(mGoogleApiClient).c(new s4.g_2() {
                                @Override
                                public void a(s4.f_2 e_) {
                                    UserDetailsForHome(false);
                                }
                            });

                            SharedPreferences prefs = (getSharedPreferences(
                                    "CustomApp_firebase", MODE_PRIVATE));
                            String restoredText = prefs.getString("regId", "");
                            // regId defaults to the empty string, so device registration only runs
                            // once a token has been saved under that key.
                            if (restoredText != null && !restoredText.equalsIgnoreCase(""))
                            {

                                registerDeviceForUser(restoredText,useridWeb);
                            }
                            // 1 marks that an existing account was found and stored.
                            stateAddressCheckTask = 1;
                        }
                    }
                    else
                    {
                        // The user id for a new account is generated on the device and sent to the
                        // service as UserId; the same value is later stored locally and used for
                        // device registration.
                        newUserId=UUID.randomUUID().toString();
                        roleWeb = "User";
                        AppSettings.instance();
                        // The app name comes from Homesettings and defaults to empty. For example
                        // "A&B" becomes "A&amp;B" in RegisteredSite. Only the ampersand is escaped
                        // here, unlike the htmlEncode calls.
                        appName = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("AppName", "");
                        String siteName = appName.replaceAll("&", "&"+"amp;");

                        HttpClient httpClient;
                        HttpPost httpPost1 = null;
                        //create new endpoint object
                        String endpoint = "https://www.services.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=";
                        httpClient = new DefaultHttpClient();
                        httpPost1 = new HttpPost(endpoint + "YOUR_REGISTRATION_API_KEY");
                        StringEntity stringEntity2 = null;
                        //instantiates request string
                        String stringg="<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCo.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><InsertAction>InsertUserFromFaceBook</InsertAction>";
                        // A null first name is inserted as the text "null". The same applies to
                        // the email in the UserEmail element.
                        stringg+="<User><Address></Address><AffiliateId></AffiliateId><Code></Code><DOB></DOB><FirstName>"+(firstNameWeb == null ? null : TextUtils.htmlEncode(firstNameWeb))+"</FirstName><Gender></Gender><LastName></LastName><PhoneNo></PhoneNo>";
                        stringg+="<RegisteredSite>" +siteName+ " Android App" +"</RegisteredSite><RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId></RoleType>";
                        stringg+="<UserEmail>"+(userEmailWeb == null ? null : TextUtils.htmlEncode(userEmailWeb))+"</UserEmail><UserId>"+newUserId+"</UserId></User></PostUserRegistrationRequest>";
                        try {
                            stringEntity2 = new StringEntity(stringg, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        stringEntity2.setContentType("text/xml");
                        httpPost1.setHeader("Content-Type","application/xml;charset=UTF-8");
                        httpPost1.setEntity(stringEntity2);
                        HttpResponse response2 = null;
                        try {
                            // A failed request leaves response2 null. Execution then continues,
                            // the role and email are still saved, and the status check below
                            // routes to the failure toast.
                            response2 = httpClient.execute(httpPost1);
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The role and email are stored before the registration status is known,
                        // so they are kept even when registration fails.
                        SharedPreferences moredata1 = getSharedPreferences("Rolename",
                                MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = moredata1.edit();
                        editor1.putString("rolename",roleWeb);
                        editor1.putString("emailid",userEmailWeb);
                        editor1.commit();
                        // The status of the registration response decides the outcome
                        String response= response2 == null ? "" : response2.getStatusLine().toString();
                        if(response.equals("HTTP/1.1 200 OK"))
                        {
                            ((p4.g_2) n4.a_2.b).c(mGoogleApiClient).c(new s4.g_2() {
                                @Override
                                public void a(s4.f_2 e_) {
                                    UserDetailsForHome(false);
                                }
                            });
                            SharedPreferences editor = getSharedPreferences
                                    ("Signindetails", MODE_PRIVATE);
                            editor.edit().putString("signinval","Usertrue").commit();

                            SharedPreferences prefs = (getSharedPreferences(
                                    "CustomApp_firebase", MODE_PRIVATE));
                            String restoredText = prefs.getString("regId", "");
                            if (restoredText != null && !restoredText.equalsIgnoreCase(""))
                            {

                                registerDeviceForUser(restoredText,newUserId);
                            }

                            SharedPreferences logsave = getSharedPreferences
                                    ("SigninUserdetails", MODE_PRIVATE);
                            logsave.edit().putString("UserId", newUserId).commit();
                            logsave.edit().putString("FirstName", firstNameWeb).commit();
                            logsave.edit().putString("UserEmail", userEmailWeb).commit();
                            logsave.edit().putString("RoleName", roleWeb).commit();
                            logsave.edit().putString("Logo", logoWeb).commit();
                            logsave.edit().putString("CompanyName", companyNameWeb).commit();
                            logsave.edit().putString("KEY_COMPANYID", companyidWeb).commit();
                            logsave.edit().putString("AppId", appidWeb).commit();
                            logsave.edit().putString("bgColor",bgColor).commit();
                            logsave.edit().putString("ForeColour",ForeColor).commit();
                            logsave.edit().putString("HeaderTextColor",HeaderTextColor).commit();
                            logsave.edit().putString("AppName",appName).commit();
                            logsave.edit().putString("CompanyName",companyNameWeb).commit();
                            logsave.edit().putString("ButtonTextColor",ButtonTextColor).commit();
                            logsave.edit().putString("TabColor",TabColor).commit();
                            logsave.edit().putString("FontSize",FontSize).commit();
                            logsave.edit().putString("FontStyle",FontStyle).commit();
                            logsave.edit().putString("FontWeight",FontWeight).commit();
                            logsave.edit().putString("ButtonFontSize",ButtonFontSize).commit();
                            logsave.edit().putString("ButtonFontStyle",ButtonFontStyle).commit();
                            logsave.edit().putString("ButtonFontWeight",ButtonFontWeight).commit();
                            logsave.edit().putString("HeaderFontSize",HeaderFontSize).commit();
                            logsave.edit().putString("HeaderFontStyle",HeaderFontStyle).commit();
                            logsave.edit().putString("HeaderFontWeight",HeaderFontWeight).commit();
                            logsave.edit().putString("LogoVisible",LogoVisible).commit();
                            logsave.edit().putString("TitleVisible",TitleVisible).commit();

                            // 2 marks that a new account was registered and stored.
                            stateAddressCheckTask = 2;
                        }
                        else
                        {

                            // The same fixed text is shown for every non-200 outcome, including a
                            // missing response.
                            ToastHelper.show(getBaseContext(), "HTTP/1.1 400 Bad Request", FontStyle );

                        }

                    }
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
