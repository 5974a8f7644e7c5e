/*
 * Runs when the offline notice's positive button is pressed. If a connection is now present, it
 * closes the notice and repeats SignupClickListener's save flow, using that listener's profile and
 * its validateEmail. The field checks, phone-number lookup and ActivationTask start match the
 * first attempt only while both copies are kept in step. With no connection the click does nothing
 * and the notice stays open.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.mapui.LoadingDialog;
import app.menu.EditTextReplacementLength;
import app.menu.TextLengthUtil;
import validation.FieldValidator;
import xml.XmlParser;

import android.text.Html;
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

public class SignupSubmitListener implements View.OnClickListener {
    public final SignupClickListener owner;

    public SignupSubmitListener(SignupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (Internet_Service.isConnected) {
            // The notice is cancelled before validation, so field errors appear on the form with
            // no dialog over it.
            LoadingDialog.dialog.cancel();

            if (FieldValidator.textLength(owner.userProfile.emailField) == 0) {
                owner.userProfile.saveButton.setEnabled(true);
                owner.userProfile.emailField.setError(Html.fromHtml("<font color='red'>Enter Emailid</font>"));
            }

            // Updates the shared isEmailValid flag, which both the check below and the final
            // combined test read.
            owner.validateEmail(owner.userProfile.emailField.getText().toString());

            if (!owner.userProfile.isEmailValid) {
                owner.userProfile.saveButton.setEnabled(true);
                owner.userProfile.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
            }

            if (TextLengthUtil.trimmedLength(owner.userProfile.firstNameField) == 0) {
                owner.userProfile.saveButton.setEnabled(true);
                owner.userProfile.firstNameField.setError(Html.fromHtml("<font color='red'>Enter FirstName</font>"));
            }

            if (TextLengthUtil.trimmedLength(owner.userProfile.lastNameField) == 0) {
                owner.userProfile.saveButton.setEnabled(true);
                owner.userProfile.lastNameField.setError(Html.fromHtml("<font color='red'>Enter LastName</font>"));
            }

            if (EditTextReplacementLength.replacedLength(owner.userProfile.mobileField, "[^0-9]", "") == 0) {
                owner.userProfile.saveButton.setEnabled(true);
                owner.userProfile.mobileField.setError(Html.fromHtml("<font color='red'>Enter Mobile Number</font>"));
            }

            // An empty number fails both this test and the previous one, so it ends with the
            // 'Enter valid Mobile Number' error.
            if (EditTextReplacementLength.replacedLength(owner.userProfile.mobileField, "[^0-9]", "") < 10) {
                owner.userProfile.saveButton.setEnabled(true);
                owner.userProfile.mobileField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
            }

            // The country field gets an error only when empty, and its error is cleared when
            // filled; other fields' errors are never cleared here.
            if (FieldValidator.textLength(owner.userProfile.countryField) == 0) {
                owner.userProfile.countryField.setError(Html.fromHtml("Please select Country"));
            } else {
                owner.userProfile.countryField.setError(null);
            }
            // Always re-enabled before the request, whatever the checks above found.
            owner.userProfile.saveButton.setEnabled(true);

            // All checks are evaluated again, so the lookup runs only when every field passes. For
            // example, a 10-digit number passes, and a 9-digit one does not.
            if (TextLengthUtil.trimmedLength(owner.userProfile.emailField) != 0 && TextLengthUtil.trimmedLength(owner.userProfile.firstNameField) != 0 &&
                    TextLengthUtil.trimmedLength(owner.userProfile.lastNameField) != 0 && FieldValidator.textLength(owner.userProfile.countryField) != 0 &&
                    EditTextReplacementLength.replacedLength(owner.userProfile.mobileField, "[^0-9]", "") != 0 &&
                    EditTextReplacementLength.replacedLength(owner.userProfile.mobileField, "[^0-9]", "") >= 10 &&
                    owner.userProfile.isEmailValid) {
                try {
                    // Ask the server whether the mobile number already belongs to a user
                    XmlParser parser = new XmlParser(13);
                    HttpClient httpClient = new DefaultHttpClient();
                    // Only digits are sent as the phone number, e.g. "+1 555-123-4567" becomes
                    // "15551234567".
                    String xmlString = "" +
                            "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                            "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                            "<GetAction>ExistPhoneNumberSelect</GetAction>" +
                            "<PhoneNumber>" + owner.userProfile.mobileField.getText().toString().replaceAll("[^0-9]", "") +
                            "</PhoneNumber></GetUserRequest>";
                    HttpPost httpPost = new HttpPost("https://www.businessapp.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                    StringEntity entity = new StringEntity(xmlString, "UTF-8");
                    entity.setContentType("text/xml");
                    httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    httpPost.setEntity(entity);
                    // The call blocks this click handler until the server answers.
                    HttpResponse response = httpClient.execute(httpPost);
                    String responseString = EntityUtils.toString(response.getEntity());
                    Document doc = parser.parse(responseString);
                    Element element = doc.getDocumentElement();
                    NodeList items = element.getElementsByTagName("ExistPhoneNumberList");

                    // With no ExistPhoneNumberList element in the response, nothing further
                    // happens.
                    for (int i = 0; i < items.getLength(); i++) {
                        Node item = items.item(i);
                        NodeList properties = item.getChildNodes();

                        // No children means the number is unused, so save is hidden and activation
                        // begins.
                        if (properties.getLength() == 0) {
                            owner.userProfile.saveButton.setVisibility(View.GONE);
                            owner.userProfile.new ActivationTask().execute();
                        } else {
                            // Only the UserId of the last child survives this loop.
                            for (int j = 0; j < properties.getLength(); j++) {
                                Element e = (Element) properties.item(j);
                                owner.userProfile.existingUserId = parser.getValue(e, "UserId");
                            }

                            // The comparison ignores case. If the number belongs to the current
                            // user, activation proceeds; otherwise the form shows the in-use error
                            // and keeps save visible.
                            if (owner.userProfile.existingUserId.equalsIgnoreCase(owner.userProfile.userId)) {
                                owner.userProfile.saveButton.setVisibility(View.GONE);
                                owner.userProfile.new ActivationTask().execute();
                            } else {
                                owner.userProfile.saveButton.setEnabled(true);
                                owner.userProfile.mobileField.setError(Html.fromHtml("<font color='red'>This Mobile Number is already in use by another user, Please change the Mobile Number</font>"));
                                owner.userProfile.saveButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Failures are only printed; the form shows no error for them.
                    ex.printStackTrace();
                }
            }
        }
    }
}
