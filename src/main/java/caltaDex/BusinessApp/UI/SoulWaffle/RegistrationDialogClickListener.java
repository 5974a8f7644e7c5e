/*
 * Checks the registration form when the offline notice's action button is tapped and, once every
 * field passes, starts account registration on menuLogin. Nothing happens while still offline.
 * When connected, the notice is cancelled and the checks run in order: first name, then last name,
 * then email, with a red error on the first field that fails. The letters-only and email checks
 * report through flags on menuLogin, hasNonLetters and isEmailValid, so each flag must be set by
 * its MenuLogin call just before it is read.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.text.Html;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;

import app.menu.TextLengthUtil;

public class RegistrationDialogClickListener implements View.OnClickListener {


	public RegistrationDialogClickListener(SubmitClickListener submitClickListener) {
		this.owner = submitClickListener;
	}

	public final SubmitClickListener owner;

	@Override
	public void onClick(View v) {
		if (Internet_Service.connected) {
			LoadingDialog.dialog.cancel();
			// check if field is empty
			if (TextLengthUtil.trimmedLength(owner.firstNameEdit) == 0) {

				owner.firstNameEdit
						.setError(Html.fromHtml("<font color='red'>Please Enter First Name</font>"));
			}

			// check length of text in field
			else if (TextLengthUtil.trimmedLength(owner.firstNameEdit) < 2) {
				// A one-letter name such as A passes the empty check but gets this error.
				owner.firstNameEdit.setError(Html
						.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
			}

			else {
				// check special Charectars for FirstName
				MenuLogin.checkForNonLetters(owner.menuLogin,owner.firstNameEdit.getText().toString().trim());
				// The flag read here was just set by checkForNonLetters on the trimmed first name.
				if(owner.menuLogin.hasNonLetters){

					owner.firstNameEdit
					.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));
				}


				// check if field is empty
				else if (TextLengthUtil.trimmedLength(owner.lastNameEdit) == 0) {
					owner.lastNameEdit
					.setError(Html.fromHtml("<font color='red'>Please Enter Last Name</font>"));
				}

				// check length of text in field
				else if (TextLengthUtil.trimmedLength(owner.lastNameEdit) < 2) {
					owner.lastNameEdit.setError(Html
							.fromHtml("<font color='red'>Last Name must be minimum Two Characters</font>"));
				}

				else {
					// check special Charectars for LastName
					MenuLogin.checkForNonLetters(owner.menuLogin,owner.lastNameEdit.getText().toString().trim());
					if(owner.menuLogin.hasNonLetters){

						owner.lastNameEdit
						.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));
					}

					// check if field is empty
					else if (TextLengthUtil.trimmedLength(owner.emailEdit) == 0) {
						owner.emailEdit.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
					}

					else {
						// check valid Email
						MenuLogin.checkEmailValid(owner.menuLogin,owner.emailEdit.getText().toString());
						if(owner.menuLogin.isEmailValid){

							// Stores the raw, untrimmed texts, while the checks above used trimmed
							// values.
							owner.menuLogin.firstName = owner.firstNameEdit.getText().toString();
							owner.menuLogin.lastName = owner.lastNameEdit.getText().toString();
							owner.menuLogin.email = owner.emailEdit.getText().toString();
							owner.menuLogin.registerUserAccount();
							// Returns before the re-enable below, so continueButton is not turned
							// back on once registration starts.
							return;
						}

						owner.emailEdit.setError(Html.fromHtml("<font color='red'>Enter Valid Email</font>"));
					}
				}
			}
			// Every failed check ends here, turning continueButton back on so the user can correct
			// the field.
			owner.menuLogin.continueButton.setEnabled(true);
		}
	}

}
