package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.EditTextReplacer;
import app.menu.HttpStatusUtils;
import app.menu.TextFieldPrefs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import app.alerts.ToastHelper;

import imagechooser.ImageChooser;

import com.kaopiz.kprogresshud.KProgressHUD;

import xml.XmlParser;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Activity that edits the signed-in user's profile and posts the changes to the user service. As
 * the image chooser listener, it collects the picked image into imageSource or encodedImage for
 * the update request.
 */
public class UserProfile extends Activity implements ImageChooser.ImageChooserListener {

    public Button confirmButton;

    public TextView addressIdView;

    public EditText emailEditText, firstNameField, lastNameEditText, cityEditText,
            addressEditText, hometownField, countryField;

    public String imageSource;

    public ImageView avatarImageView;

    public EditText emailField;

    public String encodedImage;

    public int imageMode = 0;

    public String userId, addressId, fieldFontName;

    public LinearLayout detailsLayout;

    public String avatarUrl;

    public String defaultRole;

    public String firstNameValue;

    public String appId;

    /**
     * Sends one profile update. onPreExecute snapshots the form on the UI thread, doInBackground
     * looks up the role and posts the XML, and onPostExecute reports the result and caches the new
     * values. resultCode 1 means success and 2 means failure.
     */
    public class ProfileUpdateTask extends AsyncTask<Void, Void, Void> {

        public String email, firstName, lastName, phone, hometown, addressIdText;

        public int resultCode = 0;

        public KProgressHUD progressHud;

        /**
         * Runs off the UI thread and makes two blocking requests in order. The role lookup must
         * finish first because its answer picks the endpoint and the request body. Any failure
         * ends as resultCode 2, never as a thrown exception.
         */
        @Override
        public Void doInBackground(Void... arg0) {

            // Both stay null unless a known role sets them. The null url is what sends an unknown
            // user or role to the failure path further down.
            String requestXML = null, url = null;

            // to check and hit url with what user role
            if (userId != null) {

                XmlParser request = new XmlParser(13);

                String adminUrl = "https://www.appservices.example/Services/AdminService.svc/json/GetXml?APIKEY=YOUR_ADMIN_API_KEY";

                // userId is inserted as is, not escaped, so it must not contain XML markup
                // characters.
                String adminRequestXML = "<GetAdminRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<UserId>" + userId + "</UserId>"
                        + "</GetAdminRequest>";

                // Create a new HttpClient and Post Header
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(adminUrl);
                StringEntity entity = null;
                try {
                    entity = new StringEntity(adminRequestXML, HTTP.UTF_8);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                // The entity type and the request header are both set, and the header value is the
                // one sent on the request line.
                entity.setContentType("text/xml");
                httpPost.setHeader(HTTP.CONTENT_TYPE,
                        "application/xml;charset=UTF-8");

                httpPost.setEntity(entity);

                String roleName = null;

                try {

                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    String response = EntityUtils.toString(httpResponse.getEntity());

                    Document responseXMLDoc = request.parse(response);

                    // fetch the element by tagname
                    Element rootElement = responseXMLDoc.getDocumentElement();
                    // Only CompanyAdminProfileandAddressList elements are read. If there are none,
                    // roleName stays null and no update is sent.
                    NodeList x = rootElement.getElementsByTagName("CompanyAdminProfileandAddressList");

                    for (int j = 0; j < x.getLength(); j++) {
                        Node c = x.item(j);

                        NodeList y = c.getChildNodes();

                        // An entry with no child nodes counts as a plain user.
                        if (y.getLength() == 0) {
                            roleName = "User";
                        } else {
                            // Every child overwrites roleName, so the RoleName of the last child
                            // of the last entry wins.
                            for (int i2 = 0; i2 < y.getLength(); i2++) {
                                Node b = y.item(i2);

                                Element h = (Element) b;
                                roleName = request.getValue(h,
                                        "RoleName");
                            }
                        }
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The role is kept in avatarUrl, and the two checks below compare against it.
                // Exceptions above leave it null, and then neither branch matches.
                avatarUrl = roleName;

                defaultRole = "User";

                // Exact, case-sensitive match. Admins get their own request with no image and no
                // country, and it is keyed by the address id read from addressIdView.
                if ("CompanyAdmin".equals(avatarUrl)) {

                    url = "https://www.appservices.example/Services/Userservice.svc/json/UpdateXml?APIKEY=YOUR_USER_API_KEY";

                    requestXML = "<UpdateUserRequest"
                            + "  xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                            + " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                            + "<User><Action>AdminProfileUpdatefromApps</Action>"
                            + "<Address>"
                            + "<AddressId>"
                            + addressIdText
                            + "</AddressId>"
                            + "<City></City>"
                            + "<Line1></Line1>"
                            + "<Line2></Line2>"
                            + "<State></State>"
                            + "<Zip>"
                            + null
                            + "</Zip>"
                            + "</Address>"
                            + "<AffiliateId></AffiliateId><AppId>"
                            + appId
                            + "</AppId>"
                            + "<Company></Company>"
                            + "<Employee></Employee>"
                            + "<FirstName>"
                            + firstName
                            + "</FirstName>"
                            + "<HomeTown>"
                            + hometown
                            + "</HomeTown>"
                            + "<LastName>"
                            + lastName
                            + "</LastName>"
                            + "<PhoneNo>"
                            + phone
                            + "</PhoneNo>"
                            + "<Provider><Affliations></Affliations><Description></Description><MedicalSchool></MedicalSchool><Residency></Residency></Provider>"
                            + "<Salutation>" + null + "</Salutation>"
                            + "<UserEmail>" + email + "</UserEmail>"
                            + "<UserId>" + userId + "</UserId>"
                            + "<UserNotes></UserNotes>"
                            + "</User></UpdateUserRequest>";

                }

                // Checked after the admin branch. The two role strings differ, so at most one
                // branch builds a request. Any other role leaves url null.
                if (defaultRole.equals(avatarUrl)) {

                    url = "https://www.appservices.example/Services/UserService.svc/json/UpdateXml?APIKEY=YOUR_USER_API_KEY";

                    // Mode 0 sends whatever is in imageSource. Any other mode sends only a bitmap
                    // already encoded into encodedImage.
                    if (imageMode == 0) {
                        if (imageSource != null) {
                            // The marker "URL" means the image is still remote. It is downloaded
                            // from firstNameValue and replaced by its Base64 form, so the server
                            // always gets image bytes, not a link.
                            if (imageSource.equalsIgnoreCase("URL")) {

                                InputStream inputStream = null;
                                ByteArrayOutputStream out = new ByteArrayOutputStream();

                                URL imageUrl = null;
                                try {
                                    imageUrl = new URL(firstNameValue);
                                    inputStream = imageUrl.openStream();
                                    int n = 0;
                                    byte[] buffer = new byte[4096];
                                    // read returns -1 at end of stream. Testing > 0 also ends the
                                    // loop on a zero-length read.
                                    while ((n = inputStream.read(buffer)) > 0) {

                                        out.write(buffer, 0, n);
                                    }

                                    // Base64 turns every 3 bytes into 4 characters, so a 3000-byte
                                    // image becomes 4000 characters. DEFAULT also inserts line
                                    // breaks, which end up inside the UserImage element.
                                    encodedImage = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // If the download failed, encodedImage keeps its earlier value,
                                // which may be null. That value replaces the "URL" marker anyway.
                                imageSource = encodedImage;
                            }

                            // For a non-"URL" source, imageSource is embedded exactly as held,
                            // without escaping.
                            requestXML = "<UpdateUserRequest"
                                    + "  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                                    + " xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                                    + "<User><Action>UpdateUserProfile</Action>"
                                    + "<Address>"
                                    + "<AddressId>"
                                    + addressId
                                    + "</AddressId>"
                                    + "<City></City>"
                                    + "<Country>"
                                    + TextUtils.htmlEncode(countryField.getText()
                                    .toString())
                                    + "</Country>"
                                    + "<Line1></Line1>"
                                    + "<Line2></Line2>"
                                    + "<State></State>"
                                    + "<Zip>"
                                    + null
                                    + "</Zip>"
                                    + "</Address>"
                                    + "<AffiliateId></AffiliateId><AppId>"
                                    + appId
                                    + "</AppId>"
                                    + "<Company></Company>"
                                    + "<Employee></Employee>"
                                    + "<FirstName>"
                                    + firstName
                                    + "</FirstName>"
                                    + "<HomeTown>"
                                    + hometown
                                    + "</HomeTown>"
                                    + "<LastName>"
                                    + lastName
                                    + "</LastName>"
                                    + "<PhoneNo>"
                                    + phone
                                    + "</PhoneNo>"
                                    + "<Salutation>"
                                    + null
                                    + "</Salutation>"
                                    + "<UserEmail>"
                                    + email
                                    + "</UserEmail>"
                                    + "<UserId>"
                                    + userId
                                    + "</UserId>"
                                    + "<UserImage>"
                                    + imageSource
                                    + "</UserImage><UserNotes></UserNotes>"
                                    + "</User></UpdateUserRequest>";
                        }

                    } else {
                        // If no encoded image exists, nothing is built here, and the no-image
                        // request below covers that case.
                        if (encodedImage != null) {

                            requestXML = "<UpdateUserRequest"
                                    + "  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                                    + " xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                                    + "<User><Action>UpdateUserProfile</Action>"
                                    + "<Address>"
                                    + "<AddressId>"
                                    + addressId
                                    + "</AddressId>"
                                    + "<City></City>"
                                    + "<Country>"
                                    + TextUtils.htmlEncode(countryField.getText()
                                    .toString())
                                    + "</Country>"
                                    + "<Line1></Line1>"
                                    + "<Line2></Line2>"
                                    + "<State></State>"
                                    + "<Zip>"
                                    + null
                                    + "</Zip>"
                                    + "</Address>"
                                    + "<AffiliateId></AffiliateId><AppId>"
                                    + appId
                                    + "</AppId>"
                                    + "<Company></Company>"
                                    + "<Employee></Employee>"
                                    + "<FirstName>"
                                    + firstName
                                    + "</FirstName>"
                                    + "<HomeTown>"
                                    + hometown
                                    + "</HomeTown>"
                                    + "<LastName>"
                                    + lastName
                                    + "</LastName>"
                                    + "<PhoneNo>"
                                    + phone
                                    + "</PhoneNo>"
                                    + "<Salutation>"
                                    + null
                                    + "</Salutation>"
                                    + "<UserEmail>"
                                    + email
                                    + "</UserEmail>"
                                    + "<UserId>"
                                    + userId
                                    + "</UserId>"
                                    + "<UserImage>"
                                    + encodedImage
                                    + "</UserImage><UserNotes></UserNotes>"
                                    + "</User></UpdateUserRequest>";
                        }
                    }

                    // no image to send: update the profile without one
                    if (requestXML == null) {
                        // Same body as the image requests without the UserImage element, so a
                        // missing image leaves the stored picture out of the update.
                        requestXML = "<UpdateUserRequest"
                                + "  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                                + " xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                                + "<User><Action>UpdateUserProfile</Action>"
                                + "<Address>"
                                + "<AddressId>"
                                + addressId
                                + "</AddressId>"
                                + "<City></City>"
                                + "<Country>"
                                + TextUtils.htmlEncode(countryField.getText()
                                .toString())
                                + "</Country>"
                                + "<Line1></Line1>"
                                + "<Line2></Line2>"
                                + "<State></State>"
                                + "<Zip>"
                                + null
                                + "</Zip>"
                                + "</Address>"
                                + "<AffiliateId></AffiliateId><AppId>"
                                + appId
                                + "</AppId>"
                                + "<Company></Company>"
                                + "<Employee></Employee>"
                                + "<FirstName>"
                                + firstName
                                + "</FirstName>"
                                + "<HomeTown>"
                                + hometown
                                + "</HomeTown>"
                                + "<LastName>"
                                + lastName
                                + "</LastName>"
                                + "<PhoneNo>"
                                + phone
                                + "</PhoneNo>"
                                + "<Salutation>"
                                + null
                                + "</Salutation>"
                                + "<UserEmail>"
                                + email
                                + "</UserEmail>" + "<UserId>" + userId
                                + "</UserId><UserNotes></UserNotes>"
                                + "</User></UpdateUserRequest>";
                    }
                }
            }

            // nothing to send when the user or the role is unknown
            if (url == null) {
                // Reported to the user the same way as a rejected request.
                resultCode = 2;
                return null;
            }

            // Create a new HttpClient and Post Header
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            StringEntity entity = null;
            try {
                // requestXML is non-null here, because every path that sets url also ends with a
                // request body.
                entity = new StringEntity(requestXML, HTTP.UTF_8);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            entity.setContentType("text/xml");
            httpPost.setHeader(HTTP.CONTENT_TYPE,
                    "application/xml;charset=UTF-8");

            httpPost.setEntity(entity);

            HttpResponse httpresponse = null;

            try {
                // A network failure leaves httpresponse null, and the status check below then
                // decides the outcome.
                httpresponse = httpClient.execute(httpPost);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only an exact HTTP/1.1 200 status line counts as success. Any other status,
            // including other 2xx codes, is a failure.
            if (HttpStatusUtils.statusEquals(httpresponse, "HTTP/1.1 200 OK")) {
                resultCode = 1;
            } else {
                resultCode = 2;
            }


            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The progress HUD is shown before the work starts. It is kept in progressHud so
            // onPostExecute can dismiss it.
            KProgressHUD hud = new KProgressHUD(UserProfile.this);
            hud.e(1);
            hud.f = 2;
            hud.c(false);
            hud.d(0.5f);
            progressHud = hud;
            hud.f();

            // The form is hidden and the confirm button shown while the request runs, and
            // onPostExecute applies the same state again.
            detailsLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);

            // escaped because these values are placed inside the XML request
            email = TextUtils.htmlEncode(emailField.getText().toString());
            firstName = TextUtils.htmlEncode(firstNameField.getText().toString());
            lastName = TextUtils.htmlEncode(lastNameEditText.getText().toString());
            // The phone number is read from cityEditText and only its digits are kept, so "(555)
            // 123-4567" becomes "5551234567". It needs no escaping.
            phone = EditTextReplacer.replaceAll(cityEditText, "[^0-9]",
                    "");
            hometown = TextUtils.htmlEncode(hometownField
                    .getText().toString());
            // Used only by the admin request. The user request sends addressId instead.
            addressIdText = TextUtils.htmlEncode(addressIdView.getText().toString());

            emailEditText.getText().toString();
            addressEditText.getText().toString();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressHud.a();
            // Re-enabled on both success and failure, so the user can try again.
            confirmButton.setEnabled(true);
            detailsLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            // Local caches are updated only when the server accepted the change.
            if (resultCode == 1) {

                ToastHelper.show(getBaseContext(),
                        "Your profile has been updated successfully", fieldFontName);

                SharedPreferences rolediclinedShareds = getSharedPreferences(
                        "Rolename", MODE_PRIVATE);
                SharedPreferences.Editor rolenameedit = rolediclinedShareds
                        .edit();
                // The same digits-only phone number goes into both preference files.
                rolenameedit.putString("PhoneNo", phone);
                TextFieldPrefs.putText(firstNameField, rolenameedit, "firstName");
                // The raw field text is stored here, not the escaped copy that was sent to the
                // server.
                rolenameedit.putString("emailid", emailField.getText()
                        .toString());

                rolenameedit.commit();

                // The signed-in user record is updated as well, so later screens read the new
                // name, email and phone.
                SharedPreferences userdetailsshared = getSharedPreferences(
                        "SigninUserdetails", MODE_PRIVATE);
                SharedPreferences.Editor numedits = userdetailsshared.edit();
                numedits.putString("UserId", userId);
                TextFieldPrefs.putText(firstNameField, numedits, "FirstName");
                TextFieldPrefs.putText(emailField, numedits, "UserEmail");
                numedits.putString("PhoneNo", phone);
                numedits.commit();

            }

            // Covers both an unknown role and a rejected or failed request. The same fixed message
            // is shown either way.
            if (resultCode == 2) {

                ToastHelper.show(getBaseContext(),
                        "HTTP/1.1 400 Bad Request", fieldFontName);

            }
        }
    }
}
