/*
 * Handles the submit click on the subscribe form, but only while Internet_Service.isConnected is
 * true. When parent.userId is null it validates the owner's first name, last name and email
 * fields, copies them into owner state and posts an InsertContactRequest XML body. Otherwise it
 * skips validation and posts an InsertUserRequest built from parent.companyName, owner.userEmail
 * and parent.userId. Either request runs as a blocking execute call inside onClick, and only a
 * response whose status line is exactly "HTTP/1.1 200 OK" leads to the success toast and the form
 * reset. The email check reads owner.pendingBooleanString right after parent.validateEmail is
 * called, so those two steps must stay in that order.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.menu.HttpStatusUtils;

import android.text.TextUtils;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.alerts.ToastHelper;

import app.mapui.LoadingDialog;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import validation.FieldValidator;

public class SubscribeSubmitListener implements View.OnClickListener {
    /**
     * Screen whose userId, companyName, validateEmail and owner fields drive both branches; it is
     * set once in the constructor.
     */
    public final Subscribe parent;

    public SubscribeSubmitListener(Subscribe subscribe) {
        this.parent = subscribe;
    }

    @Override
    public void onClick(View v) {
        HttpResponse httpResponse;
        // When not connected the click does nothing: no validation errors, no request, no toast.
        if (Internet_Service.isConnected) {
            LoadingDialog.dialog.cancel();
            StringEntity stringEntity = null;
            // A null userId selects the guest path, which needs the form fields; a non-null userId
            // uses stored account data instead.
            if (this.parent.userId == null) {
                // The else-if chain marks only the first problem, checked in order: first name,
                // last name, then email. The email format is checked only when both names and the
                // email are non-empty.
                if (FieldValidator.textLength(this.parent.owner.firstNameField) == 0) {
                    this.parent.owner.firstNameField.setError("Enter First Name");
                } else if (FieldValidator.textLength(this.parent.owner.lastNameField) == 0) {
                    this.parent.owner.lastNameField.setError("Enter Last Name");
                } else if (FieldValidator.textLength(this.parent.owner.emailField) == 0) {
                    this.parent.owner.emailField.setError("Enter Email");
                } else if (FieldValidator.textLength(this.parent.owner.emailField) != 0) {
                    this.parent.validateEmail(this.parent.owner.emailField.getText().toString());
                    if (!this.parent.owner.pendingBooleanString) {
                        this.parent.owner.emailField.setError("Enter Valid Emailid");
                    }
                }
                // This repeats the checks because the chain above only sets error messages. If a
                // name is empty, validateEmail was not called on this click and
                // pendingBooleanString keeps its earlier value, but the length tests still cause
                // the return.
                if (!this.parent.owner.pendingBooleanString || FieldValidator.textLength(this.parent.owner.firstNameField) == 0
                        || FieldValidator.textLength(this.parent.owner.lastNameField) == 0
                        || FieldValidator.textLength(this.parent.owner.emailField) == 0) {
                    return;
                }
                // Field text is copied into owner state, and the request below is built from these
                // copies.
                this.parent.owner.firstName = this.parent.owner.firstNameField.getText().toString();
                this.parent.owner.lastName = this.parent.owner.lastNameField.getText().toString();
                this.parent.owner.pendingEmail = this.parent.owner.emailField.getText().toString();
                // The names pass through TextUtils.htmlEncode, so a first name "A&B" is sent as
                // "A&amp;B" inside FirstName. pendingEmail and selectedOptionHint are concatenated
                // as they are, and ListName is fixed to "Subscribed Users".
                String builder = "<InsertContactRequest  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Comment></Comment><Contact><Action>InsertContact</Action><Address></Address><BusinessName></BusinessName><Company></Company><ContactType>Individual</ContactType><Email>" +
                        this.parent.owner.pendingEmail +
                        "</Email><EmailPreferences>" +
                        this.parent.owner.selectedOptionHint +
                        "</EmailPreferences><FirstName>" +
                        TextUtils.htmlEncode(this.parent.owner.firstName) +
                        "</FirstName><LastName>" +
                        TextUtils.htmlEncode(this.parent.owner.lastName) +
                        "</LastName><ListName>Subscribed Users</ListName></Contact></InsertContactRequest>";
                // A new client is created on every click; nothing is shared between clicks.
                HttpClient defaultHttpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://services.example/Services/ContactService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
                try {
                    stringEntity = new StringEntity(builder, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                stringEntity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(stringEntity);
                try {
                    // If execute throws ClientProtocolException or IOException, the trace is
                    // printed and httpResponse is set to null before the status check.
                    httpResponse = defaultHttpClient.execute(httpPost);
                } catch (ClientProtocolException e2) {
                    e2.printStackTrace();
                    httpResponse = null;
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    httpResponse = null;
                }
                // Only an exact match of the status line continues to the toast. Any other
                // response, or a null one, returns without telling the user.
                if (!HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                    return;
                }
            } else {
                // Signed-in path: no field validation. Subscription is fixed to true, and the user
                // is identified by both UserId and owner.userEmail.
                String s = "<InsertUserRequest  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'> <user><Action>UserSubscription</Action><Company><CompanyName>" +
                        this.parent.companyName +
                        "</CompanyName></Company><EmailPreferences>" +
                        this.parent.owner.selectedOptionHint +
                        "</EmailPreferences><Provider><ProviderReview></ProviderReview></Provider><UserBusiness></UserBusiness><UserEmail>" +
                        this.parent.owner.userEmail +
                        "</UserEmail><UserId>" +
                        this.parent.userId +
                        "</UserId><UserNotes></UserNotes><UserPreferences></UserPreferences><UserSubscription><Subscription>true</Subscription></UserSubscription><WatchList></WatchList></user></InsertUserRequest>";
                HttpClient defaultHttpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://services.example/Services/ContactService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
                try {
                    stringEntity = new StringEntity(s, "UTF-8");
                } catch (UnsupportedEncodingException e3) {
                    e3.printStackTrace();
                }
                stringEntity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(stringEntity);
                try {
                    httpResponse = defaultHttpClient.execute(httpPost);
                } catch (ClientProtocolException e4) {
                    e4.printStackTrace();
                    httpResponse = null;
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    httpResponse = null;
                }
                // The same exact-status rule as the guest branch decides whether the success steps
                // run.
                if (!HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                    return;
                }
            }
            // Both branches reach this point only after a 200 response.
            ToastHelper.show(this.parent.owner.getApplicationContext(), "Your Successfully Subscribed", this.parent.owner.fontStyle);
            // clearComposingText only removes the input method's composing span; the hints are
            // then set back to their defaults.
            this.parent.owner.firstNameField.clearComposingText();
            this.parent.owner.lastNameField.clearComposingText();
            this.parent.owner.emailField.clearComposingText();
            this.parent.owner.firstNameField.setHint("First Name");
            this.parent.owner.lastNameField.setHint("Last Name");
            this.parent.owner.emailField.setHint("Email");
        }
    }
}
