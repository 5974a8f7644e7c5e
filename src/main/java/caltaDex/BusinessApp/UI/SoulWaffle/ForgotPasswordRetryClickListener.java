/*
 * Retries an email submission from the LoadingDialog that ForgotPasswordSubmitClickListener shows
 * when it finds no connection. Once connected, it closes that dialog and repeats the empty check
 * and validation on the shared email field. If still offline, the tap does nothing and the dialog
 * stays open.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.text.Html;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class ForgotPasswordRetryClickListener implements View.OnClickListener {
	public final ForgotPasswordSubmitClickListener parent;

	public ForgotPasswordRetryClickListener(ForgotPasswordSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (Internet_Service.isConnected) {
			LoadingDialog.dialog.cancel();

			if (TextFieldHelper.textMatches(parent.parent.parent.userLogin.emailField, "")) {
				parent.parent.parent.userLogin.emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
			} else {
				// validateEmail stores its result in emailValid, which the next line reads.
				parent.validateEmail(parent.parent.parent.userLogin.emailField.getText().toString());

				if (parent.parent.parent.userLogin.emailValid) {
					parent.parent.parent.userLogin.new ResetPasswordTask().execute();
				} else {
					parent.parent.parent.userLogin.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
				}
			}

		}
	}

}
