/*
 * Checks a code typed into a dialog against the code held by the sign-up screen. On a match it
 * closes the dialog and asks the screen to load the user's details. Without a connection it shows
 * the shared no-connection dialog instead, and a retry listener repeats the check later.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;
import validation.FieldValidator;

// Checks the entered verification code and continues with the user's details.
public class SignUp$LoginCodeListener
  implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// Submit is disabled while checking and turned back on only when the code is rejected, so
		// a match or the offline path leaves it off.
		signUp.submitButton.setEnabled(false);
		if(Internet_Service.isConnected)
		{
			// Rejects an empty field, any length other than 4, an empty stored code or a mismatch.
			// The comparison ignores case, so a stored "AB12" accepts "ab12".
			if((TextFieldHelper.textMatches(codeInput, "")) || (FieldValidator.textLength(codeInput) != 4) || (signUp.otpCode.equalsIgnoreCase("")) || (!signUp.otpCode.equalsIgnoreCase(codeInput.getText().toString())))
			{
				signUp.submitButton.setEnabled(true);
				codeInput.setError("Please Enter Valid Verification Code");
			}
			else
			{
				dialog.dismiss();
				signUp.continueButton.setEnabled(true);
				signUp.requestUserDetails(signUp.phoneNumber);
			}
		}
		else
		{
			LoadingDialog.show(signUp, signUp.fontStyle, signUp.buttonFontStyle, signUp.tabColor, signUp.buttonTextColor, signUp.buttonShadowColor, signUp.buttonOpacity, signUp.buttonHighlightColor);
			// setOnClickListener replaces any handler left on the shared static retry button by an
			// earlier check.
			LoadingDialog.retryButton.setOnClickListener(new SignUp$LoginCodeListener$RetryListener(this));
			LoadingDialog.dialog.setOnKeyListener(new SignUp$LoginCodeListener$BackKeyListener(this));
		}
	}

	public final EditText codeInput;
	public final AlertDialog dialog;
	public final SignUp signUp;

	public SignUp$LoginCodeListener(SignUp signup, EditText edittext, AlertDialog alertdialog)
	{
		signUp = signup;
		codeInput = edittext;
		dialog = alertdialog;
	}
}
