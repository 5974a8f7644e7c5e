/*
 * Signs a user in by e-mail against a remote user service and registers them when the service does
 * not know the address, then saves the resulting profile together with the fragment's app and
 * theme values in SharedPreferences. NavigationTask drives the flow. onPreExecute shows a progress
 * HUD and clears enabled, then doInBackground runs loginOrRegister on a worker thread. That method
 * posts an XML lookup request and walks every AlreadyUserEmailList element. A match copies the
 * user into the fragment's fields and sets mode to 1, while no match posts a registration request
 * and sets mode to 2 on success. The fragment's theme and identity fields are copied into
 * preferences as they stand, so they should be filled before the task starts.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Button;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import com.kaopiz.kprogresshud.KProgressHUD;
import xml.XmlParser;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SignInFragment extends androidx.fragment.app.o_2 {

    /**
     * Shared with NavigationTask, which reads the app, company and theme values to copy them into
     * SigninUserdetails and overwrites userId, userEmail, firstName, lastName, pinText and appName
     * while it runs.
     */
    public String appId, companyId, userId, appName, companyName, role, pinText, userEmail, firstName, lastName, logo, tableName, logoVisible, titleVisible;
    public Button loginButton;
    public String bgColor, foreColour, headerTextColor, buttonTextColor, tabColor, fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight;
    public String headerFontSize, headerFontStyle, headerFontWeight;

    /**
     * Cleared by NavigationTask.onPreExecute before the background work starts; nothing in this
     * class sets it back to true.
     */
    public boolean enabled = true;


    /**
     * Runs one sign-in or registration for the e-mail and names passed to the constructor. It
     * reports its outcome through mode, the outer fields and stored preferences rather than
     * through its Void result.
     */
    public class NavigationTask extends AsyncTask<Void, Void, Void> {

        /**
         * These fields shadow the outer fragment's firstName and lastName, which is why the lookup
         * branch writes SignInFragment.this.firstName to reach the fragment's copies.
         */
        public String firstName, lastName, email;
        /**
         * Holds the random UUID generated for a new user; the same value goes into the
         * registration XML as UserId and into SigninUserdetails.
         */
        public String body;
        public KProgressHUD progressHud;
        /**
         * Stays 0 when the e-mail is null, a request fails or nothing matches. It becomes 1 after
         * an existing user is signed in and 2 after a registration answered with status 200.
         */
        public int mode = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Context context = l();
            progressHud = new KProgressHUD(context);
            progressHud.e(1);
            progressHud.f = 2;
            progressHud.c(false);
            progressHud.d(0.5f);
            progressHud.f();

            enabled = false;
        }

        public NavigationTask(String firstName, String lastName, String email) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        /**
         * Always returns null. The outer catch turns any unexpected exception, such as a parse
         * failure, into a printed stack trace, leaving mode at whatever value it had reached.
         */
        public Void loginOrRegister() {
            try {
                // With no e-mail there is nothing to look up, so only a toast is shown and no
                // request is sent.
                if (email == null) {
                    ToastHelper.show(l(), "An error occurred.Please try again later", fontStyle);
                } else {
                    String xml = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDetailsByUserEmail</GetAction><UserEmail>" + TextUtils.htmlEncode(email) + "</UserEmail></GetUserRequest>";
                    String response;
                    org.apache.http.HttpResponse http_response;
                    DefaultHttpClient con = new DefaultHttpClient();
                    HttpPost post_request = new HttpPost("https://api.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_USER_API_KEY");
                    StringEntity se = null;

                    XmlParser parser = new XmlParser(13);
                    try {
                        se = new StringEntity(xml, org.apache.http.protocol.HTTP.UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    se.setContentType("text/xml");
                    post_request.setHeader("Content-Type", "application/xml;charset=UTF-8");

                    post_request.setEntity(se);

                    try {
                        http_response = con.execute(post_request);
                        // The whole response body is read as one string and parsed into a DOM
                        // before any element is inspected.
                        response = EntityUtils.toString(http_response.getEntity());
                        Document document = parser.getDocument(response);
                        // getElementsByTagName searches all descendants of the root. When the
                        // response holds no AlreadyUserEmailList element the loop body never runs,
                        // so neither sign-in nor registration happens and mode stays 0.
                        for (int i = 0; i < document.getDocumentElement().getElementsByTagName("AlreadyUserEmailList").getLength(); i++) {
                            Node node = document.getDocumentElement().getElementsByTagName("AlreadyUserEmailList").item(i);
                            NodeList childNodes = node.getChildNodes();
                            // A single child means the e-mail already belongs to a user: sign that user in
                            if (childNodes.getLength() == 1) {
                                // Because the enclosing check requires exactly one child, this
                                // loop runs once, and that child is cast to Element so its fields
                                // can be read by tag name.
                                Element element = null;
                                for (int j = 0; j < childNodes.getLength(); j++) {
                                    element = (Element) childNodes.item(j);
                                    userId = parser.getValue(element, "UserId");
                                    userEmail = parser.getValue(element, "UserEmail");
                                    SignInFragment.this.firstName = parser.getValue(element, "FirstName");
                                    SignInFragment.this.lastName = parser.getValue(element, "LastName");
                                    parser.getValue(element, "PhoneNo");
                                    // Both the sign-in and the registration path assign the role
                                    // text "User", which is then stored under rolename and
                                    // RoleName.
                                    pinText = "User";
                                    // Three preference files are written in turn: Rolename holds
                                    // role and e-mail, Signindetails holds the "Usertrue" flag,
                                    // and SigninUserdetails holds the profile plus theme. Each
                                    // commit writes synchronously on this worker thread.
                                    SharedPreferences sharedPreferences = l().getSharedPreferences("Rolename",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("rolename", pinText);
                                    editor.putString("emailid", userEmail);

                                    editor.commit();
                                    SharedPreferences sharedPref = l().getSharedPreferences("Signindetails",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = sharedPref.edit();
                                    editor1.putString("signinval", "Usertrue");
                                    editor1.commit();
                                    SharedPreferences preferences = l().
                                            getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = preferences.edit();
                                    editor2.putString("UserId", userId);
                                    editor2.putString("FirstName", SignInFragment.this.firstName);
                                    editor2.putString("LastName", SignInFragment.this.lastName);
                                    editor2.putString("UserEmail", userEmail);
                                    editor2.putString("RoleName", pinText);
                                    // From here on the values come from the fragment's own fields,
                                    // not from the response; any field never set is stored as
                                    // null.
                                    editor2.putString("Logo", logo);
                                    editor2.putString("CompanyName", companyName);
                                    editor2.putString("KEY_COMPANYID", companyId);
                                    editor2.putString("AppId", appId);
                                    editor2.putString("bgColor", bgColor);
                                    editor2.putString("ForeColour", foreColour);
                                    editor2.putString("HeaderTextColor", headerTextColor);
                                    editor2.putString("AppName", appName);
                                    editor2.putString("CompanyName", companyName);
                                    editor2.putString("ButtonTextColor", buttonTextColor);
                                    editor2.putString("TabColor", tabColor);
                                    editor2.putString("FontSize", fontSize);
                                    editor2.putString("FontStyle", fontStyle);
                                    editor2.putString("FontWeight", fontWeight);
                                    editor2.putString("ButtonFontSize", buttonFontSize);
                                    editor2.putString("ButtonFontStyle", buttonFontStyle);
                                    editor2.putString("ButtonFontWeight", buttonFontWeight);
                                    editor2.putString("HeaderFontSize", headerFontSize);
                                    editor2.putString("HeaderFontStyle", headerFontStyle);
                                    editor2.putString("HeaderFontWeight", headerFontWeight);
                                    editor2.putString("LogoVisible", logoVisible);
                                    editor2.putString("TitleVisible", titleVisible);
                                    editor2.commit();
                                    SharedPreferences preferenc = l().
                                            getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                                    // The default of "" means a missing regId skips
                                    // updateUserInfoToDevice, so a device with no stored id still
                                    // completes sign-in.
                                    String regId = preferenc.getString("regId", "");

                                    if (regId != null && !regId.equalsIgnoreCase("")) {

                                        updateUserInfoToDevice(regId, userId);
                                    }
                                    // Marks the existing-user outcome for whoever later reads
                                    // mode.
                                    mode = 1;

                                }
                            } else {
                                // Unknown e-mail: register a new user under a fresh id
                                body = UUID.randomUUID().toString();
                                pinText = "User";
                                AppSettings.instance();

                                SharedPreferences sharedpreferences_appSettings = l().getSharedPreferences("Homesettings",
                                        Context.MODE_PRIVATE);

                                // appName is replaced by the value stored in Homesettings; when
                                // that key is absent it becomes "", making the site text just "
                                // Android App".
                                appName = sharedpreferences_appSettings.getString("AppName", "");

                                // Only ampersands in the app name are escaped for XML; for example
                                // "Tom & Co" becomes "Tom &amp; Co Android App".
                                String site = appName.replaceAll("&", "&amp;") + " Android App";

                                    // Names are HTML-encoded when present; a null name is
                                    // concatenated by Java as the text null inside its element.
                                    String ftpFiles = "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><InsertAction>InsertUserFromFaceBook</InsertAction><User><Address></Address><AffiliateId></AffiliateId><Code></Code><DOB></DOB><FirstName>" + (firstName == null ? null : TextUtils.htmlEncode(firstName)) + "</FirstName><Gender></Gender><LastName>" + (lastName == null ? null : TextUtils.htmlEncode(lastName)) + "</LastName><PhoneNo></PhoneNo><RegisteredSite>" + site + "</RegisteredSite><RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId></RoleType><UserEmail>" + TextUtils.htmlEncode(email) + "</UserEmail><UserId>" + body + "</UserId></User></PostUserRegistrationRequest>";

                                    DefaultHttpClient con1 = new DefaultHttpClient();
                                    HttpPost post_request1 = new HttpPost("https://api.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_REGISTRATION_API_KEY");
                                    StringEntity se1;
                                    String xml1 = ftpFiles;
                                    se1 = null;

                                    try {
                                        se1 = new StringEntity(xml1, org.apache.http.protocol.HTTP.UTF_8);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    se1.setContentType("text/xml");
                                    post_request1.setHeader("Content-Type", "application/xml;charset=UTF-8");

                                    post_request1.setEntity(se1);

                                    http_response = null;
                                    // Network failures here are caught and printed, leaving
                                    // http_response null so the status check below falls through
                                    // to the error toast.
                                    try {
                                        http_response = con1.execute(post_request1);
                                    } catch (ClientProtocolException e1) {
                                        e1.printStackTrace();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                    // Rolename is updated before the outcome is known, so role and
                                    // e-mail are stored even when registration fails.
                                    SharedPreferences sharedPreferences2 = l().getSharedPreferences("Rolename",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                    editor2.putString("rolename", pinText);
                                    editor2.putString("emailid", email);
                                    editor2.commit();
                                // The whole status line must match the exact text; for example a
                                // 201 reply or an HTTP/1.0 200 line does not match, so sign-in
                                // details are not saved.
                                if (http_response != null && http_response.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {
                                    SharedPreferences sharedPref1 = l().getSharedPreferences("Signindetails",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor01 = sharedPref1.edit();
                                    editor01.putString("signinval", "Usertrue");
                                    editor01.commit();
                                    SharedPreferences preferences = l().
                                            getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor21 = preferences.edit();
                                    // The new user's id is the generated UUID, and the names and
                                    // e-mail come from this task's constructor values rather than
                                    // the fragment's fields.
                                    editor21.putString("UserId", body);
                                    editor21.putString("FirstName", firstName);
                                    editor21.putString("LastName", lastName);
                                    editor21.putString("UserEmail", email);
                                    editor21.putString("RoleName", pinText);
                                    editor21.putString("Logo", logo);
                                    editor21.putString("CompanyName", companyName);
                                    editor21.putString("KEY_COMPANYID", companyId);
                                    editor21.putString("AppId", appId);
                                    editor21.putString("bgColor", bgColor);
                                    editor21.putString("ForeColour", foreColour);
                                    editor21.putString("HeaderTextColor", headerTextColor);
                                    editor21.putString("AppName", appName);
                                    editor21.putString("CompanyName", companyName);
                                    editor21.putString("ButtonTextColor", buttonTextColor);
                                    editor21.putString("TabColor", tabColor);
                                    editor21.putString("FontSize", fontSize);
                                    editor21.putString("FontStyle", fontStyle);
                                    editor21.putString("FontWeight", fontWeight);
                                    editor21.putString("ButtonFontSize", buttonFontSize);
                                    editor21.putString("ButtonFontStyle", buttonFontStyle);
                                    editor21.putString("ButtonFontWeight", buttonFontWeight);
                                    editor21.putString("HeaderFontSize", headerFontSize);
                                    editor21.putString("HeaderFontStyle", headerFontStyle);
                                    editor21.putString("HeaderFontWeight", headerFontWeight);
                                    editor21.putString("LogoVisible", logoVisible);
                                    editor21.putString("TitleVisible", titleVisible);
                                    editor21.commit();
                                    SharedPreferences preferenc = l().
                                            getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                                    String regId = preferenc.getString("regId", "");

                                    if (regId != null && !regId.equalsIgnoreCase("")) {

                                        // Uses the generated id because no server-issued id is
                                        // read from the registration response.
                                        updateUserInfoToDevice(regId, body);
                                    }

                                    // Marks the new-registration outcome.
                                    mode = 2;

                                } else {
                                    // The message text is fixed, so it reads the same whatever
                                    // status or failure actually occurred.
                                    ToastHelper.show(l(), "HTTP/1.1 400 Bad Request", fontStyle);
                                }
                            }
                        }
                    } catch (ClientProtocolException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public Void doInBackground(Void... params) {
            return loginOrRegister();
        }

    }
}
