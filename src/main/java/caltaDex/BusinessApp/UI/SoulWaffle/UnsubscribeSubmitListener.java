/*
 * Handles the submit click on the unsubscribe form, but only while Internet_Service.isConnected is
 * true. With a null parent.userId it validates the single email field through parent.validateEmail
 * and owner.pendingFlag, then posts an UpdateUserRequest that identifies the user by that email.
 * With a userId it shows owner.userEmail in the field and posts an UpdateUserRequest keyed by the
 * userId. Both requests set Subscription to false and EmailPreferences to HTML. They block inside
 * onClick, and only an exact "HTTP/1.1 200 OK" status line shows the success toast and resets the
 * field hint.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.menu.HttpStatusUtils;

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

public class UnsubscribeSubmitListener implements View.OnClickListener {
    /**
     * Screen supplying userId, companyName, validateEmail and owner; it is set once in the
     * constructor.
     */
    public final Unsubscribe parent;

    public UnsubscribeSubmitListener(Unsubscribe unsubscribe) {
        this.parent = unsubscribe;
    }

    @Override
    public void onClick(View v) {
        // Disconnected clicks are ignored entirely.
        if (Internet_Service.isConnected) {
            LoadingDialog.dialog.cancel();
            StringEntity stringEntity;
            // httpResponse starts as null, and the catch blocks below never assign it, so a failed
            // execute leaves it null for the status check.
            HttpResponse httpResponse = null;
            if (this.parent.userId == null) {
                // There is only one field: an empty email gets "Enter Email", and otherwise
                // validateEmail runs before pendingFlag is read.
                if (FieldValidator.textLength(this.parent.owner.emailConfirmField) == 0) {
                    this.parent.owner.emailConfirmField.setError("Enter Email");
                } else if (FieldValidator.textLength(this.parent.owner.emailConfirmField) != 0) {
                    this.parent.validateEmail(this.parent.owner.emailConfirmField.getText().toString());
                    if (!this.parent.owner.pendingFlag) {
                        this.parent.owner.emailConfirmField.setError("Enter Valid Emailid");
                    }
                }
                // When the email is empty, validateEmail was not called on this click and
                // pendingFlag keeps its earlier value, but the length test still returns.
                if (!this.parent.owner.pendingFlag || FieldValidator.textLength(this.parent.owner.emailConfirmField) == 0) {
                    return;
                }
                // The entered email is stored in owner.selectedCustomTime and placed in UserEmail
                // below.
                this.parent.owner.selectedCustomTime = this.parent.owner.emailConfirmField.getText().toString();
                // The action ending in ByContactId carries no UserId; the user is identified only
                // by CompanyName and UserEmail.
                String builder = "<UpdateUserRequest  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><User><Action>UserSubscriptionStatusUpdateByContactId</Action><Company><CompanyName>" +
                        this.parent.companyName +
                        "</CompanyName></Company><Employee></Employee><UserEmail>" +
                        this.parent.owner.selectedCustomTime +
                        "</UserEmail><UserNotes></UserNotes><UserSubscription><EmailPreferences>HTML</EmailPreferences><Provider></Provider><Subscription>false</Subscription></UserSubscription></User></UpdateUserRequest>";
                HttpClient defaultHttpClient = new DefaultHttpClient();
                // Posts to the user service update URL, not the contact URL used by
                // SubscribeSubmitListener.
                HttpPost httpPost = new HttpPost("https://services.example/Services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
                try {
                    stringEntity = new StringEntity(builder, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    stringEntity = null;
                }
                stringEntity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(stringEntity);
                try {
                    // Exceptions are printed and swallowed, and httpResponse stays as initialised
                    // above.
                    httpResponse = defaultHttpClient.execute(httpPost);
                } catch (ClientProtocolException e2) {
                    e2.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                // Any status line other than exactly "HTTP/1.1 200 OK" returns with no message
                // shown.
                if (!HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                    return;
                }
            } else {
                // The field is filled with owner.userEmail for display only; the request below is
                // keyed by userId and sends no email.
                this.parent.owner.emailConfirmField.setText(this.parent.owner.userEmail);
                // This action sends only CompanyName, the fixed preferences and UserId.
                String builder2 = "<UpdateUserRequest  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'  xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><User><Action>UserSubscriptionStatusUpdate</Action><Company><CompanyName>" +
                        this.parent.companyName +
                        "</CompanyName></Company><UserSubscription><EmailPreferences>HTML</EmailPreferences><Subscription>false</Subscription><UserId>" +
                        this.parent.userId +
                        "</UserId></UserSubscription></User></UpdateUserRequest>";
                HttpClient defaultHttpClient2 = new DefaultHttpClient();
                HttpPost httpPost2 = new HttpPost("https://services.example/Services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
                try {
                    stringEntity = new StringEntity(builder2, "UTF-8");
                } catch (UnsupportedEncodingException e3) {
                    e3.printStackTrace();
                    stringEntity = null;
                }
                stringEntity.setContentType("text/xml");
                httpPost2.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost2.setEntity(stringEntity);
                try {
                    httpResponse = defaultHttpClient2.execute(httpPost2);
                } catch (ClientProtocolException e4) {
                    e4.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                // The same exact-status rule decides whether the signed-in path shows the toast.
                if (!HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                    return;
                }
            }
            // Both paths reach this point only after a 200 response.
            ToastHelper.show(this.parent.owner.getApplicationContext(), "Your Successfully UnSubscribed", this.parent.owner.fontStyle);
            // Only the composing span is cleared; the text set above in the signed-in path stays,
            // and the hint is reset to "Email".
            this.parent.owner.emailConfirmField.clearComposingText();
            this.parent.owner.emailConfirmField.setHint("Email");
        }
    }
}
