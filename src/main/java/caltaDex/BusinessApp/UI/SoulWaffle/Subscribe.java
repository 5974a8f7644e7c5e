/*
 * Handles a click that subscribes someone to a mailing list by posting an XML request over HTTP.
 * When online, it chooses a path from userId. With no userId, it checks the first name, last name
 * and email fields on the owning Preferences screen, copies them onto it and posts a contact
 * insert. With a userId, it posts a user subscription built from stored values. Only a status line
 * of "HTTP/1.1 200 OK" leads to the toast and the reset of the hints. When offline, it shows
 * LoadingDialog, whose retry button gets SubscribeSubmitListener.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.menu.HttpStatusUtils;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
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

public class Subscribe implements View.OnClickListener {
    public final String companyName;
    /**
     * onClick and validateEmail read and write this screen's input fields, styling values and
     * shared flags directly.
     */
    public final Preferences owner;
    /**
     * A null userId selects the contact path, which checks typed input; any other value selects
     * the user path, which reads no typed field.
     */
    public final String userId;

    public Subscribe(Preferences owner, String userId, String companyName) {
        this.owner = owner;
        this.userId = userId;
        this.companyName = companyName;
    }

    @Override
    public void onClick(View view) {
        HttpResponse httpResponse;
        // A static flag read on each click; when it is false, no request is built and the
        // connection dialog is shown instead.
        if (Internet_Service.isConnected) {
            StringEntity stringEntity = null;
            if (this.userId == null) {
                // Fields are checked in the order first name, last name, email, and only the first
                // empty one gets an error, so one click shows at most one message.
                if (FieldValidator.textLength(this.owner.firstNameField) == 0) {
                    this.owner.firstNameField.setError("Enter First Name");
                } else if (FieldValidator.textLength(this.owner.lastNameField) == 0) {
                    this.owner.lastNameField.setError("Enter Last Name");
                } else if (FieldValidator.textLength(this.owner.emailField) == 0) {
                    this.owner.emailField.setError("Enter Email");
                } else if (FieldValidator.textLength(this.owner.emailField) != 0) {
                    validateEmail(this.owner.emailField.getText().toString());
                    // validateEmail reports through owner.pendingBooleanString rather than a
                    // return value, so this read must follow that call.
                    if (!this.owner.pendingBooleanString) {
                        this.owner.emailField.setError("Enter Valid Emailid");
                    }
                }
                // Lengths are checked again because pendingBooleanString is not updated when an
                // earlier field was empty, and it may still hold true from a previous click.
                if (!this.owner.pendingBooleanString || FieldValidator.textLength(this.owner.firstNameField) == 0
                        || FieldValidator.textLength(this.owner.lastNameField) == 0
                        || FieldValidator.textLength(this.owner.emailField) == 0) {
                    return;
                }
                // The typed values are copied onto owner before the request is built, and they
                // stay there even if the post later fails.
                this.owner.firstName = this.owner.firstNameField.getText().toString();
                this.owner.lastName = this.owner.lastNameField.getText().toString();
                this.owner.pendingEmail = this.owner.emailField.getText().toString();
                // Only the names pass through htmlEncode, so a first name of Tom & Jerry is sent
                // as Tom &amp; Jerry inside FirstName; the email and selectedOptionHint go in as
                // they are.
                String builder = "<InsertContactRequest  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Comment></Comment><Contact><Action>InsertContact</Action><Address></Address><BusinessName></BusinessName><Company></Company><ContactType>Individual</ContactType><Email>" +
                        this.owner.pendingEmail +
                        "</Email><EmailPreferences>" +
                        this.owner.selectedOptionHint +
                        "</EmailPreferences><FirstName>" +
                        TextUtils.htmlEncode(this.owner.firstName) +
                        "</FirstName><LastName>" +
                        TextUtils.htmlEncode(this.owner.lastName) +
                        "</LastName><ListName>Subscribed Users</ListName></Contact></InsertContactRequest>";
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
                    // execute blocks until the server answers or throws; a protocol or I/O error
                    // is printed and leaves httpResponse null for the check below.
                    httpResponse = defaultHttpClient.execute(httpPost);
                } catch (ClientProtocolException e2) {
                    e2.printStackTrace();
                    httpResponse = null;
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    httpResponse = null;
                }
                // The whole status line is compared as text, so any other status returns here with
                // no toast and the fields left as typed.
                if (!HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                    return;
                }
            } else {
                // The request is built from companyName, owner.selectedOptionHint, owner.userEmail
                // and userId; nothing on screen is checked on this path.
                String s = "<InsertUserRequest  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'> <user><Action>UserSubscription</Action><Company><CompanyName>" +
                        this.companyName +
                        "</CompanyName></Company><EmailPreferences>" +
                        this.owner.selectedOptionHint +
                        "</EmailPreferences><Provider><ProviderReview></ProviderReview></Provider><UserBusiness></UserBusiness><UserEmail>" +
                        this.owner.userEmail +
                        "</UserEmail><UserId>" +
                        this.userId +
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
                if (!HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                    return;
                }
            }
            // Reached only after a matching status from either branch.
            ToastHelper.show(this.owner.getApplicationContext(), "Your Successfully Subscribed", this.owner.fontStyle);
            // clearComposingText ends any input-method composition in progress; the hints are then
            // set back to their labels.
            this.owner.firstNameField.clearComposingText();
            this.owner.lastNameField.clearComposingText();
            this.owner.emailField.clearComposingText();
            this.owner.firstNameField.setHint("First Name");
            this.owner.lastNameField.setHint("Last Name");
            this.owner.emailField.setHint("Email");
            return;
        }
        // Offline: show the connection dialog, its button retries the subscription
        Preferences preferences = this.owner;
        // The dialog uses the owner's font and button styling; its static retryButton and dialog
        // are wired only after show.
        LoadingDialog.show(preferences, preferences.fontStyle, preferences.buttonFont, preferences.buttonColor, preferences.buttonTextColor, preferences.buttonShadowColor, preferences.buttonOpacity, preferences.buttonHighlightColor);
        LoadingDialog.retryButton.setOnClickListener(new SubscribeSubmitListener(this));
        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back dismisses the dialog; returning true for every key consumes all key events,
                // so none reaches the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LoadingDialog.dialog.dismiss();
                }
                return true;
            }
        });
    }

    public final void validateEmail(String str) {
        if (TextUtils.isEmpty(str) || !Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
            this.owner.pendingBooleanString = false;
        } else {
            this.owner.pendingBooleanString = true;
        }
    }
}
