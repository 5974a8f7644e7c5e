/*
 * Submits the address typed into the reset-password dialog; ForgotPasswordClickListener sets this
 * on the dialog's OK button. Online, an empty or malformed address gets an inline error and a
 * valid one starts ResetPasswordTask on the login screen. Offline, the shared LoadingDialog is
 * shown with a retry handler.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class ForgotPasswordSubmitClickListener implements View.OnClickListener {
	public final ForgotPasswordClickListener parent;

	public ForgotPasswordSubmitClickListener(ForgotPasswordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (Internet_Service.isConnected) {

			if (TextFieldHelper.textMatches(parent.parent.userLogin.emailField, "")) {
				parent.parent.userLogin.emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
			} else {
				validateEmail(parent.parent.userLogin.emailField.getText().toString());

				if (parent.parent.userLogin.emailValid) {


					// ResetPasswordTask is an inner class of the login screen, hence the qualified
					// new on that instance.
					parent.parent.userLogin.new ResetPasswordTask().execute();
				} else {
					parent.parent.userLogin.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
				}
			}
		} else {
			LoadingDialog.show(parent.parent.userLogin, parent.parent.userLogin.fontStyle, parent.parent.userLogin.buttonFontStyle, parent.parent.userLogin.tabColor, parent.parent.userLogin.buttonTextColor, parent.parent.userLogin.buttonShadowColor, parent.parent.userLogin.buttonAlpha, parent.parent.userLogin.buttonHighlightColor);
			// The retry handler gets this listener so it can reuse validateEmail.
			LoadingDialog.okButton.setOnClickListener(new ForgotPasswordRetryClickListener(this));
			LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {


				@Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						LoadingDialog.dialog.dismiss();
					}
					// Returning true swallows every key, so back is the only key that closes this
					// dialog.
					return true;
				}
			});
		}
	}

	public final void validateEmail(String emailStr) {
		parent.parent.userLogin.emailValid = !TextUtils.isEmpty(emailStr) && Patterns.EMAIL_ADDRESS.matcher(emailStr).matches();

	}



}
