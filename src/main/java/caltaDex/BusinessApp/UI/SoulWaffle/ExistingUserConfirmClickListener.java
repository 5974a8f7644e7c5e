/*
 * Runs the verification code check again when the retry button of the offline dialog is tapped. It
 * uses the code field, dialog and login screen held by the owning verify listener. While still
 * offline nothing happens and the retry dialog stays open.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;
import app.mapui.LoadingDialog;
import validation.FieldValidator;

import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

public class ExistingUserConfirmClickListener implements View.OnClickListener{

    public final ExistingUserVerifyClickListener parent;

    public ExistingUserConfirmClickListener(ExistingUserVerifyClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        if (Internet_Service.connected) {

            // The retry dialog is closed before the check, whichever way the check then ends.
            LoadingDialog.dialog.cancel();

            // Rejects a blank code or any length other than four, such as "123" or "12345", and
            // turns submitting back on for another try.
            if (TextFieldHelper.textMatches(parent.codeInput, "") || FieldValidator.getLength(parent.codeInput) != 4) {

                parent.menuLogin.submitButton.setEnabled(true);

                parent.codeInput.setError("Please Enter Valid Verification Code");

            }else if(parent.menuLogin.otpCode.equalsIgnoreCase("")){
                parent.menuLogin.submitButton.setEnabled(true);

                parent.codeInput.setError("Please Enter Valid Verification Code");

            } else {
                // The comparison ignores case. A match enables login, closes the code dialog and
                // starts the user lookup.
                if(parent.menuLogin.otpCode.equalsIgnoreCase(parent.codeInput.getText().toString())) {

                    parent.menuLogin.loginButton.setEnabled(true);
                    parent.menuLogin.submitButton.setEnabled(false);
                    parent.alertDialog.dismiss();

                    parent.menuLogin.fetchUserDetailsByPhone(parent.menuLogin.emailAddress);

                }else{
                    parent.menuLogin.submitButton.setEnabled(true);

                    parent.codeInput.setError("Please Enter Valid Verification Code");
                }
        }

        }


    }


}
