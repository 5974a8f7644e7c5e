/*
 * Handles the submit tap of an email dialog. When Internet_Service reports a connection, it checks
 * parent.userLogin.emailField and starts a ResetPasswordTask if the address is well formed.
 * Offline, it shows the shared LoadingDialog and wires its button to a ForgotRetryClickListener
 * that repeats the check.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class ForgotOkClickListener implements View.OnClickListener {
	public final ForgotPasswordClickListener parent;

	public ForgotOkClickListener(ForgotPasswordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (Internet_Service.isConnected) {
			if (TextFieldHelper.textMatches(parent.userLogin.emailField, "")) {
				parent.userLogin.emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
			} else {
				validateEmail(parent.userLogin.emailField.getText().toString());

				if (parent.userLogin.emailValid) {
					// ResetPasswordTask is an inner class of the login screen, so it is created
					// through that instance with the qualified new.
					parent.userLogin.new ResetPasswordTask().execute();
				} else {
					parent.userLogin.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
				}
			}
		} else {
			LoadingDialog.show(parent.userLogin, parent.userLogin.fontStyle, parent.userLogin.buttonFontStyle, parent.userLogin.tabColor, parent.userLogin.buttonTextColor, parent.userLogin.buttonShadowColor, parent.userLogin.buttonAlpha, parent.userLogin.buttonHighlightColor);
			LoadingDialog.okButton.setOnClickListener(new ForgotRetryClickListener(this));
			LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {


				@Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						LoadingDialog.dialog.dismiss();
					}
					// Returning true consumes every key, so only back closes the dialog and other
					// keys do nothing.
					return true;
				}
			});
		}
	}

	public final void validateEmail(String emailStr) {
		parent.userLogin.emailValid = !TextUtils.isEmpty(emailStr) && android.util.Patterns.EMAIL_ADDRESS.matcher(emailStr).matches();

	}
}
