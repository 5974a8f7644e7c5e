/*
 * Handles a click that turns off a mailing-list subscription by posting an XML update over HTTP.
 * With no userId, it checks the email confirmation field and sends an update keyed by that email
 * and companyName. With a userId, it first fills the field with the stored email and sends an
 * update keyed by the id. Both requests carry Subscription false and EmailPreferences HTML, and
 * only a status line of "HTTP/1.1 200 OK" leads to the toast. When offline, it shows LoadingDialog
 * with UnsubscribeSubmitListener on retry.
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

public class Unsubscribe implements View.OnClickListener {
    public final String companyName;
    public final Preferences owner;
    /**
     * A null userId selects the path that checks the typed email; any other value sends an update
     * keyed by this id.
     */
    public final String userId;

    public Unsubscribe(Preferences owner, String userId, String companyName) {
        this.owner = owner;
        this.userId = userId;
        this.companyName = companyName;
    }

    @Override
    public void onClick(View view) {
        if (Internet_Service.isConnected) {
            StringEntity stringEntity;
            // It starts null so that a failed execute leaves it null for the status check, because
            // the catch blocks here do not assign it.
            HttpResponse httpResponse = null;
            if (this.userId == null) {
                // An empty field gets "Enter Email"; otherwise the text is pattern-checked and a
                // failure gets the invalid-email error.
                if (FieldValidator.textLength(this.owner.emailConfirmField) == 0) {
                    this.owner.emailConfirmField.setError("Enter Email");
                } else if (FieldValidator.textLength(this.owner.emailConfirmField) != 0) {
                    validateEmail(this.owner.emailConfirmField.getText().toString());
                    if (!this.owner.pendingFlag) {
                        this.owner.emailConfirmField.setError("Enter Valid Emailid");
                    }
                }
                // The length is checked again because pendingFlag is not reset when the field was
                // empty, and it may hold true from an earlier click.
                if (!this.owner.pendingFlag || FieldValidator.textLength(this.owner.emailConfirmField) == 0) {
                    return;
                }
                // The confirmed email is kept on owner.selectedCustomTime and then placed into
                // UserEmail; this request carries no UserId.
                this.owner.selectedCustomTime = this.owner.emailConfirmField.getText().toString();
                String builder = "<UpdateUserRequest  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><User><Action>UserSubscriptionStatusUpdateByContactId</Action><Company><CompanyName>" +
                        this.companyName +
                        "</CompanyName></Company><Employee></Employee><UserEmail>" +
                        this.owner.selectedCustomTime +
                        "</UserEmail><UserNotes></UserNotes><UserSubscription><EmailPreferences>HTML</EmailPreferences><Provider></Provider><Subscription>false</Subscription></UserSubscription></User></UpdateUserRequest>";
                HttpClient defaultHttpClient = new DefaultHttpClient();
                // Unlike Subscribe, this posts to the user service's update operation rather than
                // the contact service.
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
                    // A protocol or I/O error is only printed, and control still reaches the
                    // status check with httpResponse null.
                    httpResponse = defaultHttpClient.execute(httpPost);
                } catch (ClientProtocolException e2) {
                    e2.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                // Any status line other than this exact text returns with no toast and the field
                // left as typed.
                if (!HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                    return;
                }
            } else {
                // The field is filled with the stored email before the request, so it shows that
                // address whether or not the update succeeds.
                this.owner.emailConfirmField.setText(this.owner.userEmail);
                // The user is identified by userId inside UserSubscription together with
                // companyName, and no email is sent on this path.
                String builder2 = "<UpdateUserRequest  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'  xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><User><Action>UserSubscriptionStatusUpdate</Action><Company><CompanyName>" +
                        this.companyName +
                        "</CompanyName></Company><UserSubscription><EmailPreferences>HTML</EmailPreferences><Subscription>false</Subscription><UserId>" +
                        this.userId +
                        "</UserId></UserSubscription></User></UpdateUserRequest>";
                HttpClient defaultHttpClient = new DefaultHttpClient();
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
                    httpResponse = defaultHttpClient.execute(httpPost2);
                } catch (ClientProtocolException e4) {
                    e4.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                if (!HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                    return;
                }
            }
            // Shared by both branches and reached only after a matching status.
            ToastHelper.show(this.owner.getApplicationContext(), "Your Successfully UnSubscribed", this.owner.fontStyle);
            this.owner.emailConfirmField.clearComposingText();
            this.owner.emailConfirmField.setHint("Email");
            return;
        }
        // Offline: show the connection dialog, its button retries the unsubscription
        Preferences preferences = this.owner;
        LoadingDialog.show(preferences, preferences.fontStyle, preferences.buttonFont, preferences.buttonColor, preferences.buttonTextColor, preferences.buttonShadowColor, preferences.buttonOpacity, preferences.buttonHighlightColor);
        // The retry listener receives this instance; the wiring happens after show, as in
        // Subscribe.
        LoadingDialog.retryButton.setOnClickListener(new UnsubscribeSubmitListener(this));
        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back dismisses the dialog; every key returns true, so all key events are
                // consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LoadingDialog.dialog.dismiss();
                }
                return true;
            }
        });
    }

    public final void validateEmail(String str) {
        if (TextUtils.isEmpty(str) || !Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
            this.owner.pendingFlag = false;
        } else {
            this.owner.pendingFlag = true;
        }
    }
}
