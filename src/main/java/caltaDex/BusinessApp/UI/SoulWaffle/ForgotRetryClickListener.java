/*
 * Retry handler for the LoadingDialog that ForgotOkClickListener shows when offline. On a tap with
 * a connection, it closes that dialog and reruns the OK listener's empty check and email
 * validation. It starts ResetPasswordTask if the address passes. Without a connection nothing
 * happens and the dialog stays up.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.text.Html;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class ForgotRetryClickListener implements View.OnClickListener {
    public final ForgotOkClickListener parent;

    public ForgotRetryClickListener(ForgotOkClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (Internet_Service.isConnected) {
            LoadingDialog.dialog.cancel();

            if (TextFieldHelper.textMatches(parent.parent.userLogin.emailField, "")) {
                parent.parent.userLogin.emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
            } else {
                // Reuses the OK listener's validateEmail, which leaves its answer in emailValid
                // for the next line.
                parent.validateEmail(parent.parent.userLogin.emailField.getText().toString());

                if (parent.parent.userLogin.emailValid) {
                    parent.parent.userLogin.new ResetPasswordTask().execute();
                } else {
                    parent.parent.userLogin.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                }
            }

        }
    }
}
