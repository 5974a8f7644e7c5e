/*
 * Re-runs the login-code check once the device is back online. It first closes the shared
 * no-connection dialog, then applies the same code test as the listener it wraps. A bad code is
 * flagged on the input; a good one dismisses the code dialog and requests the user's details for
 * the stored phone number.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;
import validation.FieldValidator;

// Retry button of the no-connection dialog shown while checking a login code.
public class SignUp$LoginCodeListener$RetryListener implements View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// While still offline, a click does nothing and the no-connection dialog stays open.
		if(Internet_Service.isConnected)
		{
			LoadingDialog.dialog.cancel();
			if((TextFieldHelper.textMatches(outerOn.codeInput, "")) || (FieldValidator.textLength(outerOn.codeInput) != 4) || (outerOn.signUp.otpCode.equalsIgnoreCase("")) || (!outerOn.signUp.otpCode.equalsIgnoreCase(outerOn.codeInput.getText().toString())))
			{
				outerOn.signUp.submitButton.setEnabled(true);
				outerOn.codeInput.setError("Please Enter Valid Verification Code");
			}
			else
			{
				outerOn.dialog.dismiss();
				outerOn.signUp.continueButton.setEnabled(true);
				outerOn.signUp.requestUserDetails(outerOn.signUp.phoneNumber);
			}
		}
	}

	/**
	 * The listener that opened the no-connection dialog, giving access to its code field, code
	 * dialog and sign-up screen.
	 */
	public final SignUp$LoginCodeListener outerOn;

	public SignUp$LoginCodeListener$RetryListener(SignUp$LoginCodeListener listener)
	{
		outerOn = listener;
	}
}
