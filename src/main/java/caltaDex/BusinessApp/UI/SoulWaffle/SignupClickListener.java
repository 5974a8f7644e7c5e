/*
 * Validates the profile form when save is pressed. It then asks a web service whether the typed
 * mobile number is already registered, and starts UserProfile's ActivationTask when the number is
 * free or belongs to the current user. Each check marks its own field, so several fields can be
 * flagged at once, and a final combined test decides whether the request goes out. Without a
 * connection it opens the offline notice, wiring SignupSubmitListener to its positive button and
 * DialogKeyListener to its keys.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.mapui.LoadingDialog;
import app.menu.EditTextReplacementLength;
import app.menu.TextLengthUtil;
import validation.FieldValidator;
import xml.XmlParser;

import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SignupClickListener implements View.OnClickListener {
    public final UserProfile userProfile;

    public SignupClickListener(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public void onClick(View view) {
        // Disabled first; failing checks and the unconditional line after the country check turn
        // it back on.
        userProfile.saveButton.setEnabled(false);

        if (Internet_Service.isConnected) {
            if (FieldValidator.textLength(userProfile.emailField) == 0) {
                userProfile.saveButton.setEnabled(true);
                userProfile.emailField.setError(Html.fromHtml("<font color='red'>Enter Emailid</font>"));
            }

            // This runs even when the field is empty. Empty text yields false, so an empty email
            // gets 'Enter Emailid' and then 'Enter Valid Emailid', and the second error replaces
            // the first.
            validateEmail(userProfile.emailField.getText().toString());

            if (!userProfile.isEmailValid) {
                userProfile.saveButton.setEnabled(true);
                userProfile.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
            }

            if (TextLengthUtil.trimmedLength(userProfile.firstNameField) == 0) {
                userProfile.firstNameField.setError(Html.fromHtml("<font color='red'>Enter FirstName</font>"));
                userProfile.saveButton.setEnabled(true);
            }

            if (TextLengthUtil.trimmedLength(userProfile.lastNameField) == 0) {
                userProfile.lastNameField.setError(Html.fromHtml("<font color='red'>Enter LastName</font>"));
                userProfile.saveButton.setEnabled(true);
            }

            if (EditTextReplacementLength.replacedLength(userProfile.mobileField, "[^0-9]", "") == 0) {
                userProfile.mobileField.setError(Html.fromHtml("<font color='red'>Enter Mobile Number</font>"));
                userProfile.saveButton.setEnabled(true);
            }

            // An empty number also fails this test, so its 'Enter Mobile Number' error is replaced
            // by 'Enter valid Mobile Number'.
            if (EditTextReplacementLength.replacedLength(userProfile.mobileField, "[^0-9]", "") < 10) {
                userProfile.saveButton.setEnabled(true);
                userProfile.mobileField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
            }

            if (FieldValidator.textLength(userProfile.countryField) == 0) {
                // Country is the only field whose error is cleared when filled; this method never
                // clears the other fields' errors.
                userProfile.countryField.setError(Html.fromHtml("Please select Country"));
            } else {
                userProfile.countryField.setError(null);
            }
            userProfile.saveButton.setEnabled(true);

            // Every check is repeated here, so the request goes out only when all fields pass. A
            // 10-digit number passes both mobile tests, while a 9-digit one fails the >= 10 test.
            if (TextLengthUtil.trimmedLength(userProfile.emailField) != 0 && TextLengthUtil.trimmedLength(userProfile.firstNameField) != 0 &&
                    TextLengthUtil.trimmedLength(userProfile.lastNameField) != 0 && FieldValidator.textLength(userProfile.countryField) != 0 &&
                    EditTextReplacementLength.replacedLength(userProfile.mobileField, "[^0-9]", "") != 0 &&
                    EditTextReplacementLength.replacedLength(userProfile.mobileField, "[^0-9]", "") >= 10 &&
                    userProfile.isEmailValid) {
                try {
                    // Ask the server whether the mobile number already belongs to a user
                    XmlParser parser = new XmlParser(13);
                    HttpClient httpClient = new DefaultHttpClient();
                    // The number is sent with every non-digit removed, e.g. "(555) 123-4567"
                    // becomes "5551234567".
                    String xmlString = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                            "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                            "<GetAction>ExistPhoneNumberSelect</GetAction>" +
                            "<PhoneNumber>" +
                            userProfile.mobileField.getText().toString().replaceAll("[^0-9]", "") +
                            "</PhoneNumber></GetUserRequest>";
                    HttpPost httpPost = new HttpPost("https://www.businessapp.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                    StringEntity entity = new StringEntity(xmlString, "UTF-8");
                    entity.setContentType("text/xml");
                    httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    httpPost.setEntity(entity);

                    // execute blocks until the response arrives, so onClick returns only after the
                    // whole exchange and parse.
                    HttpResponse response = httpClient.execute(httpPost);
                    String responseString = EntityUtils.toString(response.getEntity());
                    Document doc = parser.parse(responseString);
                    Element element = doc.getDocumentElement();
                    // Each ExistPhoneNumberList element is handled on its own. If the response has
                    // none, nothing further happens and the button stays enabled.
                    NodeList items = element.getElementsByTagName("ExistPhoneNumberList");

                    for (int i = 0; i < items.getLength(); i++) {
                        Node item = items.item(i);
                        NodeList properties = item.getChildNodes();

                        // An element with no children means no user holds the number, so save is
                        // hidden and activation starts.
                        if (properties.getLength() == 0) {
                            userProfile.saveButton.setVisibility(View.GONE);
                            userProfile.new ActivationTask().execute();
                        } else {
                            // Each child overwrites existingUserId, so the UserId of the last
                            // child is the one compared below.
                            for (int j = 0; j < properties.getLength(); j++) {
                                Element e = (Element) properties.item(j);
                                userProfile.existingUserId = parser.getValue(e, "UserId");
                            }

                            // Case is ignored; a number held by the current user counts as free
                            // and also starts activation.
                            if (userProfile.existingUserId.equalsIgnoreCase(userProfile.userId)) {
                                userProfile.saveButton.setVisibility(View.GONE);
                                userProfile.new ActivationTask().execute();
                            } else {
                                userProfile.saveButton.setEnabled(true);
                                userProfile.mobileField.setError(Html.fromHtml("<font color='red'>This Mobile Number is already in use by another user, Please change the Mobile Number</font>"));
                                userProfile.saveButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any failure in building, sending or parsing is only printed; no error is
                    // shown on the form.
                    ex.printStackTrace();
                }
            }
        } else {
            LoadingDialog.show(userProfile, userProfile.fieldFontName, userProfile.buttonFontFamily, userProfile.tabColor, userProfile.buttonTextColor, userProfile.buttonShadowColor, userProfile.buttonOpacity, userProfile.pressedColor);

            LoadingDialog.positiveButton.setOnClickListener(new SignupSubmitListener(this));

            LoadingDialog.dialog.setOnKeyListener(new DialogKeyListener(this));
        }
    }

    /**
     * Sets the profile's isEmailValid instead of returning a value. It is false for null or empty
     * text; otherwise it is the result of Android's EMAIL_ADDRESS pattern matching the whole
     * string.
     */
    public final void validateEmail(String email) {
        userProfile.isEmailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
