/*
 * Runs the sign-in and password-reset steps of a fragment against a remote service.
 * handleUserProfile reads a profile lookup response: an empty list shows a blocking alert, and a
 * non-empty list stores the profile fields and asks the server for a random code for countryCode
 * and phoneNumber. ResetPasswordTask looks up the email typed in codeEditText on a worker thread.
 * It then builds a six-character code, mails it, and reports the outcome through resultCode, which
 * onPostExecute turns into a toast. The public fields (fontStyle, countryCode, phoneNumber, appId
 * and the views) are shared state that callers must fill before these methods run.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.o_2;
import androidx.fragment.app.r_2;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import app.alerts.ToastHelper;
import callback.ActivityResultHandler;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import network.GeneralSettingsRequest;
import xml.XmlParser;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SignInFragment extends o_2 {
    public ActivityResultHandler activityResultHandler;

    public Button loginButton;
    public EditText emailEditText;
    public EditText codeEditText;
    /**
     * Read only by updateUserInfoToDevice, where it goes into the AppId element of the request.
     */
    public String appId;
    public String appName;
    public String appTitle;
    public String tableName;
    public String authUserName;
    public String authUserId;
    /**
     * Together with phoneNumber, passed to requestRandomCode after a profile is found; the
     * profile's own PhoneNo value is never used for that request.
     */
    public String countryCode;
    public String phoneNumber;
    /**
     * Must be non-null before handleUserProfile or ResetPasswordTask runs, because it is compared
     * with equalsIgnoreCase and passed to ToastHelper; an empty string keeps the default typeface.
     */
    public String fontStyle;

    /**
     * Filled by handleUserProfile; a profile key that is absent or JSON null yields an empty
     * string.
     */
    public String userEmail2, firstName2, lastName2, userId2;


    /**
     * Expects a "UserProfileList" array in the response; if that key is missing or not an array,
     * the JSONException is printed and nothing else happens, so loginButton keeps whatever enabled
     * state it had.
     */
    public void handleUserProfile(JSONObject responseJobj) {

        try {

            JSONArray GetUserProfileListArray = responseJobj.getJSONArray("UserProfileList");

            // An empty list means no account matches the number, so the user is blocked by a
            // dialog instead of moving on to the code request.
            if (GetUserProfileListArray.length() == 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(l());

                builder.setMessage("This Mobile Number is not registered. Please create an account");
                // loginButton is enabled again only from this OK handler, and setCancelable(false)
                // below makes OK the only way to close the dialog.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                        loginButton.setEnabled(true);
                    }
                });

                builder.setCancelable(false);

                AlertDialog dialog = builder.create();

                dialog.show();

                final Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                final Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                // getDimension returns pixels, and dividing by density gives the value setTextSize
                // expects; for example, 24 px at density 1.5 gives 16, and 25 px gives 16.67,
                // which the int cast truncates to 16.
                float button_buttons_font_size = l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);

                nbutton.setTextSize((int)(button_buttons_font_size / l().getResources().getDisplayMetrics().density));

                pbutton.setTextSize((int)(button_buttons_font_size / l().getResources().getDisplayMetrics().density));

                final TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                float message_buttons_font_size = l().getResources().getDimension(R.dimen.alertdialog_message_text_size);
                textView.setTextSize((int)(message_buttons_font_size / l().getResources().getDisplayMetrics().density));

                // Maps the case-insensitive font name in fontStyle to a bundled asset path; the
                // chosen face is applied to both buttons and the message text.
                Typeface face =null;
                String assetName = null;
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        assetName = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        assetName = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        assetName = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        assetName = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        assetName = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        assetName = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        assetName = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        assetName = "fonts/franklin gothic book.ttf";
                    }
                    face =Typeface.createFromAsset(l().getAssets(), assetName);
                    nbutton.setTypeface(face);
                    pbutton.setTypeface(face);
                    textView.setTypeface(face);
                }

            } else {

                // Every entry overwrites the same fields, so when there are several profiles the
                // values of the last one remain.
                for (int i = 0; i < GetUserProfileListArray.length(); i++) {

                    JSONObject UserProfileObj = GetUserProfileListArray.getJSONObject(i);

                    userEmail2 = (!UserProfileObj.isNull("UserEmail") && !TextUtils.isEmpty("UserEmail")) ? UserProfileObj.getString("UserEmail") : "";
                    if (!UserProfileObj.isNull("PhoneNo") && !TextUtils.isEmpty("PhoneNo")) {
                        UserProfileObj.getString("PhoneNo");
                    }
                    firstName2 = (!UserProfileObj.isNull("FirstName") && !TextUtils.isEmpty("FirstName")) ? UserProfileObj.getString("FirstName") : "";
                    lastName2 = (!UserProfileObj.isNull("LastName") && !TextUtils.isEmpty("LastName")) ? UserProfileObj.getString("LastName") : "";

                    userId2 = (!UserProfileObj.isNull("UserId") && !TextUtils.isEmpty("UserId")) ? UserProfileObj.getString("UserId") : "";


                }

                // The button is enabled before the code request is sent, so the user can press it
                // again while the request is outstanding.
                loginButton.setEnabled(true);
                requestRandomCode(countryCode, phoneNumber);
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts an XML body linking a device request id and a user id to appId. The call runs
     * synchronously on the calling thread, and Android rejects network calls on the main thread,
     * so it must be called from a background thread.
     */
    public void updateUserInfoToDevice(String deviceReqId, String userId) {

        StringBuilder xml = new StringBuilder();
        xml.append("<PutAppNotificationRequest xmlns ='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>");
        xml.append("<AppId>");
        xml.append(appId);
        xml.append("</AppId><DeviceReqId>");
        xml.append(deviceReqId);
        xml.append("</DeviceReqId><UserId>");
        xml.append(userId);
        xml.append("</UserId></PutAppNotificationRequest>");

        String url = "https://www.backend.example/Services/AppNotificationservice.svc/json/UpdateUserinfoToDevice?APIKEY=YOUR_API_KEY";

        HttpResponse response = null;
        StringEntity se = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        String xmlId = xml.toString();

        try {
            // UTF-8 is a standard charset, so this encoding exception is not expected in practice.
            se = new StringEntity(xmlId, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        se.setContentType("text/xml");
        httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
        httppost.setEntity(se);

        try {
            response = (HttpResponse) httpclient.execute(httppost);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        // response stays null when execute threw, and in that case the method returns without
        // reporting anything.
        if (response == null) {
            return;
        }

        String status = response.getStatusLine().toString();

        status.equals("HTTP/1.1 200 OK");
    }

    @Override
    public void M(int RC, int RQC, Intent I) {
        // Every result reaches activityResultHandler before the superclass sees it, so the handler
        // must be assigned before any result can arrive.
        activityResultHandler.handleActivityResult(RC, RQC, I);
        super.M(RC, RQC, I);
    }

    @Override
    public void O(Context context) {
        super.O(context);
    }

    public class NavigationTask extends AsyncTask<Void, Void, Void> {

        public String body;
        public String email;
        public String firstName;
        public String lastName;
        public KProgressHUD progressHud;
        public int mode = 0;

    }

    /**
     * resultCode protocol read by onPostExecute: 0 means the lookup threw or found no UserCodeList
     * and no toast is shown, 1 means the mail was sent, 2 means the email is not registered, and 3
     * means the mail request did not return a 200 status.
     */
    public class ResetPasswordTask extends AsyncTask<Void, Integer, Void> {

        public KProgressHUD progressDialog;
        public String firstName;
        public String emailBody;
        public int resultCode = 0;

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            // The progress HUD is created and shown before the background work starts, and it is
            // kept in progressDialog so onPostExecute can act on the same instance.
            r_2 activity = l();
            KProgressHUD hud = new KProgressHUD(activity);
            hud.e(1);
            hud.f = 2;
            hud.c(false);
            hud.d(0.5f);
            progressDialog = hud;

            hud.f();
        }

        @Override
        public Void doInBackground(Void... voids) {

            String code;

            try {

                XmlParser parser = new XmlParser(13);

                // The email comes from codeEditText and is HTML-encoded, so characters such as &
                // or < in the input cannot break the XML request.
                String xml = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>GetUserCode</GetAction><UserEmail>" + TextUtils.htmlEncode(codeEditText.getText().toString()) + "</UserEmail></GetUserRequest>";

                HttpClient httpclient = new DefaultHttpClient();

                HttpPost httppost = new HttpPost("https://www.backend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

                StringEntity se = new StringEntity(xml, "UTF-8");

                se.setContentType("text/xml");

                httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");

                httppost.setEntity(se);

                // Any failure here, including network, parsing or the Element cast below, jumps to
                // the catch block and leaves resultCode at its previous value.
                HttpResponse httpResponse = httpclient.execute(httppost);

                String respStr = EntityUtils.toString(httpResponse.getEntity());

                org.w3c.dom.Document doc = parser.parseDocument(respStr);

                NodeList NodeLst = doc.getDocumentElement().getElementsByTagName("UserCodeList");

                for (int i = 0; i < NodeLst.getLength(); i++) {

                    NodeList childNodes = NodeLst.item(i).getChildNodes();

                    // An empty UserCodeList element is how the service reports an unknown email.
                    if (childNodes.getLength() == 0) {
                        resultCode = 2;
                    } else {

                        for (int j = 0; j < childNodes.getLength(); j++) {

                            // Each child is cast to Element and overwrites firstName, so the last
                            // child's FirstName is the one used in the mail.
                            Element element = (Element) childNodes.item(j);

                            firstName = parser.getChildText(element, "FirstName");

                        }

                        // A fresh code is generated and mailed for each non-empty UserCodeList;
                        // sendResetEmail sets resultCode to 1 or 3.
                        code = generateRandomCode();
                        sendResetEmail(code, firstName);
                    }

                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            // Runs on the main thread after doInBackground returns, so this is where the HUD is
            // closed and the toast is shown.
            super.onPostExecute(unused);

            progressDialog.a();

            if (resultCode == 1) {
                ToastHelper.show(l(), "Please check your email to reset your password", fontStyle);
            } else if (resultCode == 2) {
                ToastHelper.show(l(), "This email is not registered with SnackSpot", fontStyle);
            } else if (resultCode == 3) {
                ToastHelper.show(l(), "Please Try Again", fontStyle);
            }

        }

        /**
         * Builds a six-character code from a pool without look-alike characters; for example,
         * index 0 gives "a" and index 54 gives "9".
         */
        public final String generateRandomCode() {

            // Character pool without easily confused characters
            String s = "a,b,c,d,e,f,g,h,j,k,m,n,p,q,r,s,t,u,v,w,x,y,z,A,B,C,D,E,F,G,H,J,K,L,M,N,P,Q,R,S,T,U,V,W,X,Y,Z,2,3,4,5,6,7,8,9";
            // Splitting on commas gives 55 entries: 23 lowercase letters, 24 uppercase letters and
            // 8 digits.
            String[] pool = s.split(",");

            SecureRandom rnd = new SecureRandom();

            int length = 6;
            String code = "";

            // Six independent draws with repeats allowed give 55^6, about 27.7 billion possible
            // codes.
            for (int i = 0; i < length; i++) {
                int index = rnd.nextInt(pool.length);

                code += pool[index];
            }
            return code;
        }

        /**
         * Makes two requests in order. First it fetches the mail body template for the code and
         * first name. Then it posts an email with that body to the address in codeEditText, and
         * resultCode records the status of the second request.
         */
        public final void sendResetEmail(String code, String firstName) {

            XmlParser parser = new XmlParser(13);

            // The code contains only letters and digits from generateRandomCode, so it needs no
            // URL escaping in the query string.
            String xml = "https://www.backend.example/Services/PropertiesErrorMessagesService.svc/json/MunchemPwdMail/?a=" + code + "&b=" + firstName + "&APIKEY=YOUR_API_KEY";

            HttpResponse response = null;

            String resp = parser.fetchText(xml);

            StringEntity se = null;
            try {
                se = new StringEntity(resp, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            se.setContentType("text/xml");

            org.w3c.dom.Document doc = parser.parseDocument(resp);

            String body = parser.getChildText(doc.getDocumentElement(), "MunchemPwdMailResult");

            // Newlines become spaces, and angle brackets are escaped so the template's markup sits
            // as text inside the Body element; for example, "<b>Hi</b>" becomes
            // "&lt;b&gt;Hi&lt;/b&gt;". Only the literal "Thanks & Regards" has its ampersand
            // escaped, which is why that replacement runs last and does not touch the &lt; and
            // &gt; added before it.
            body = body.replaceAll("\n", " ");
            body = body.replaceAll("<", "&lt;");
            body = body.replaceAll(">", "&gt;");
            body = body.replaceAll("Thanks & Regards", "Thanks &amp; Regards");

            emailBody = body;

            // The recipient is the same codeEditText text used for the lookup, encoded the same
            // way.
            String xml2 = "<EmailServiceRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Email><AttachmentId>00000000-0000-0000-0000-000000000000</AttachmentId><Body>" + emailBody + "</Body><FromEmail>info@backend.example</FromEmail><NoteId>00000000-0000-0000-0000-000000000000</NoteId><Subject>Code for Forgot Password</Subject><ToEmail>" + TextUtils.htmlEncode(codeEditText.getText().toString()) + "</ToEmail></Email></EmailServiceRequest>";

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://www.backend.example/Services/EmailService.svc/json/SendEmail?APIKEY=YOUR_EMAIL_API_KEY");

            StringEntity SE = null;

            try {
                SE = new StringEntity(xml2, "UTF-8");
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }

            SE.setContentType("text/xml");
            httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httppost.setEntity(SE);

            try {
                response = httpclient.execute(httppost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException exception) {
                exception.printStackTrace();
            }

            String status = response.getStatusLine().toString();

            // Success requires the exact status line string "HTTP/1.1 200 OK", so any other status
            // or protocol text sets resultCode to 3.
            if (status.equals("HTTP/1.1 200 OK")) {
                resultCode = 1;
            } else {
                resultCode = 3;
            }
        }
    }

    /**
     * Adds phone and country to a relative service path and sends it through
     * GeneralSettingsRequest with the tag "GenerateRandomCode"; any exception thrown while
     * building or sending the request is printed and ignored.
     */
    public void requestRandomCode(String country, String phone) {
        try {
            String url = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phone + "&Country=" + country + "&SiteName=MunchEm";
            GeneralSettingsRequest request = new GeneralSettingsRequest();
            l();
            request.request(responseListener, url, "GenerateRandomCode");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
