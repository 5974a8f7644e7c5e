/*
 * Runs the login screen's background work, mainly a forgotten-password flow. ResetPasswordTask
 * shows a progress indicator, then on a worker thread posts the typed email to a user service and
 * reads the UserCodeList reply. For a known user it generates a six-character code and calls
 * sendResetEmail, which fetches a mail body for that code and posts it to an email service. The
 * outcome comes back through the int resultCode, which onPostExecute turns into an alert titled
 * alertTitle. LoginTask repeats the indicator setup and clears isReady, and NavigationTask only
 * declares fields.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import alerts.MessageDisplay;

import base.BaseActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

import app.menu.HttpStatusUtils;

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

import xml.XmlParser;

public class UserLogin extends BaseActivity implements com.google.android.gms.common.api.c_2.c_3 {

    public EditText mEmailView;
    /**
     * Starts true, and LoginTask.onPreExecute sets it to false before it shows its indicator.
     */
    public boolean isReady = true;
    public String alertTitle;
    public String employeeEmailId;
    public String imageText;
    public ImageView closeImage;

    public String buttonHighlightColor;
    public String buttonTextColor;


    public class ResetPasswordTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays 0 when the reply holds no UserCodeList element, and onPostExecute then shows no
         * message. If several UserCodeList elements arrive, the last one processed sets the value.
         */
        public int resultCode = 0;// 1 - email sent, 2 - unregistered user, 3 - request failed
        public KProgressHUD progressHud;
        /**
         * Filled by sendResetEmail with the fetched mail text after its markup has been escaped.
         */
        public String emailBody;
        public String firstName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground starts, and the same instance is used
            // again in onPostExecute.
            progressHud = new KProgressHUD(UserLogin.this);
            progressHud.e(1);
            progressHud.f = 2;
            progressHud.c(false);
            progressHud.d(0.5f);
            progressHud.f();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                XmlParser parser = new XmlParser(13);

                String resetPassUrl = "https://services.example/Services" +
                        "/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                // htmlEncode escapes characters such as <, > and & in the typed address, so the
                // address stays text inside UserEmail and cannot change the request markup.
                String xmlResetPass = "<GetUserRequest xmlns = " +
                        "'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = " +
                        "'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<GetAction>GetUserCode</GetAction>" +
                        "<UserEmail>" + TextUtils.htmlEncode(mEmailView.getText().toString()) +
                        "</UserEmail></GetUserRequest>";

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(resetPassUrl);
                StringEntity se = new StringEntity(xmlResetPass, "UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader("Content-Type",
                        "application/xml;charset=UTF-8");
                httpPost.setEntity(se);
                // Any network, encoding or parse failure from here on lands in the catch below and
                // sets resultCode to 3.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String resetResult = EntityUtils.toString(httpResponse
                        .getEntity());

                Document resetDoc = parser.parseDocument(resetResult);
                Element rootEmailElement = resetDoc.getDocumentElement();
                NodeList userCodeListNode = rootEmailElement
                        .getElementsByTagName("UserCodeList");

                for (int u = 0; u < userCodeListNode.getLength(); u++) {

                    NodeList userCodeNode = userCodeListNode.item(u)
                            .getChildNodes();
                    // A UserCodeList with no child nodes means the address matched no user, which
                    // gives 2.
                    if (userCodeNode.getLength() == 0) {
                        resultCode = 2;
                    } else {
                        // Each pass overwrites firstName, so when there are several child entries
                        // the name from the last one is passed on.
                        for (int v = 0; v < userCodeNode.getLength(); v++) {

                            firstName = parser.getChildText(
                                    (Element) userCodeNode.item(v),
                                    "FirstName");

                        }
                        // A code is generated and mailed only for a non-empty list, and
                        // sendResetEmail then sets resultCode to 1 or 3.
                        String randomCode = generateCode();
                        sendResetEmail(randomCode, firstName);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                resultCode = 3;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressHud.a();

            Context ctx = UserLogin.this.getBaseContext();
            // Codes 1 to 3 each map to a message. A 0 falls through every branch, so the user sees
            // no alert.
            if (resultCode == 1) {
                MessageDisplay.showMessage(ctx,
                        "Please check your email to reset your password", alertTitle);
            } else if (resultCode == 2) {
                MessageDisplay.showMessage(ctx,
                        "This email is not registered with Snackly", alertTitle);
            } else if (resultCode == 3) {
                MessageDisplay.showMessage(ctx, "Please Try Again", alertTitle);
            }
        }

        /**
         * Draws six symbols with SecureRandom from a 55-entry alphabet: 23 lowercase letters, 24
         * uppercase letters and the digits 2 to 9, leaving out i, l, o, I, O, 0 and 1. Index 0
         * gives 'a', index 23 gives 'A' and index 54 gives '9', and there are 55^6 =
         * 27,680,640,625 possible codes.
         */
        public final String generateCode() {
            String base = "a,b,c,d,e,f,g,h,j,k,m,n,p,q,r,s,t,u,v,w,x,y,z,A,B,C,D,E,F,G,H,J,K,L,M,N,P,Q,R,S,T,U,V,W,X,Y,Z,2,3,4,5,6,7,8,9";
            String arr[] = base.split(",");
            // This local string shadows the int field resultCode, so building the code never
            // changes the task's status.
            String resultCode = "";
            Random r = new SecureRandom();
            for (int i = 0; i < 6; i++) {
                resultCode += arr[r.nextInt(arr.length)];
            }
            return resultCode;
        }

        /**
         * Fetches the mail text for code pwd and name uName, escapes it, and posts it with the
         * typed address to the email service. Its final step sets resultCode. pwd and uName go
         * into the query string as a and b exactly as given.
         */
        public final void sendResetEmail(String pwd, String uName) {
            String errorMsgUrl = "https://services.example/Services/PropertiesErrorMessagesService.svc/json/MunchemPwdMail/?" +
                    "a=" + pwd + "&b=" + uName +
                    "&APIKEY=YOUR_API_KEY";
            XmlParser parser = new XmlParser(13);
            // The reply is XML whose root element holds MunchemPwdMailResult, the body text used
            // below.
            String errorMsgResult = parser.fetchText(errorMsgUrl);

            StringEntity errorMsgEntity = null;
            try {
                errorMsgEntity = new StringEntity(errorMsgResult, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            errorMsgEntity.setContentType("text/xml");

            Document errorMsgDoc = parser.parseDocument(errorMsgResult);
            Element rootErrorElement = errorMsgDoc.getDocumentElement();
            emailBody = parser.getChildText(rootErrorElement,
                    "MunchemPwdMailResult");

            // The mail body is sent inside XML, so its markup is escaped
            emailBody = emailBody.replaceAll("\n", " ");
            // The angle brackets are replaced first, and only the exact phrase "Thanks & Regards"
            // is rewritten after them. Because of this, the &lt; and &gt; just produced are never
            // escaped again into &amp;lt;, and any other ampersand is left as it was.
            emailBody = emailBody.replaceAll("<", "&lt;");
            emailBody = emailBody.replaceAll(">", "&gt;");
            emailBody = emailBody.replaceAll("Thanks & Regards",
                    "Thanks &amp; Regards");

            String emailBaseUrl = "https://services.example/Services" +
                    "/EmailService.svc/json/SendEmail?APIKEY=YOUR_EMAIL_API_KEY";
            // Body carries the escaped text. The recipient is read again from mEmailView and
            // html-encoded in the same way as the lookup request.
            String sendEmailXml = "<EmailServiceRequest xmlns = " +
                    "'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                    "xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                    "<Email>" +
                    "<AttachmentId>00000000-0000-0000-0000-000000000000</AttachmentId>" +
                    "<Body>" + emailBody + "</Body>" +
                    "<FromEmail>info@mail.example</FromEmail>" +
                    "<NoteId>00000000-0000-0000-0000-000000000000</NoteId>" +
                    "<Subject>Code for Forgot Password</Subject>" +
                    "<ToEmail>" + TextUtils.htmlEncode(mEmailView.getText().toString()) + "</ToEmail>" +
                    "</Email>" +
                    "</EmailServiceRequest>";

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(emailBaseUrl);
            StringEntity se = null;
            try {
                se = new StringEntity(sendEmailXml, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            se.setContentType("text/xml");
            httpPost.setHeader("Content-Type",
                    "application/xml;charset=UTF-8");
            httpPost.setEntity(se);

            HttpResponse httpEmailResponse = null;
            try {
                httpEmailResponse = httpClient.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only a response that HttpStatusUtils matches against "HTTP/1.1 200 OK" yields 1, and
            // every other outcome here yields 3.
            if (HttpStatusUtils.statusEquals(httpEmailResponse,
                    "HTTP/1.1 200 OK")) {
                resultCode = 1;
            } else {
                resultCode = 3;
            }

        }

    }

    /**
     * Uses the same indicator settings as ResetPasswordTask and also clears isReady before the
     * indicator appears.
     */
    public class LoginTask extends AsyncTask<String, String, String> {
        public KProgressHUD progressHud;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            isReady = false;
            progressHud = new KProgressHUD(UserLogin.this);
            progressHud.e(1);
            progressHud.f = 2;
            progressHud.c(false);
            progressHud.d(0.5f);
            progressHud.f();
            isReady = false;

        }

    }

    public class NavigationTask extends AsyncTask<Void, Void, Void> {

        public String email;
        public String firstName;
        public String lastName;
        public String newUserId;

        public int result = 0;

        public KProgressHUD progressHud;

    }

}
