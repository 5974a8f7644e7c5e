/*
 * Handles a tap on the verify-code button. When the connectivity flag is set, it closes the
 * loading dialog and checks the typed code against the stored OTP on the owner's login screen. On
 * failure it flags the field; on success it closes the dialog and requests user details for the
 * stored mobile number.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import app.mapui.LoadingDialog;

import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import validation.FieldValidator;

public class VerifyCodeClickListener implements View.OnClickListener {
    public final VerifyButtonClickListener verifyButtonListener;

    @Override
    public void onClick(View paramView) {
        // If the flag is false, the tap does nothing, not even closing the loading dialog.
        if (Internet_Service.connected) {
            LoadingDialog.dialog.cancel();
            // Rejects an empty entry, any length other than four, an empty stored OTP, or a
            // mismatch; matching ignores case, so "ab12" passes against "AB12".
            if ((TextFieldHelper.textMatches(this.verifyButtonListener.codeField, "")) || (FieldValidator.getTextLength(this.verifyButtonListener.codeField) != 4) || (this.verifyButtonListener.userLogin.otpCode.equalsIgnoreCase("")) || (!this.verifyButtonListener.userLogin.otpCode.equalsIgnoreCase(this.verifyButtonListener.codeField.getText().toString()))) {
                this.verifyButtonListener.codeField.setError("Please Enter Valid Verification Code");
                // Re-enables continue so the user can retry.
                this.verifyButtonListener.userLogin.continueButton.setEnabled(true);
                return;
            }
            this.verifyButtonListener.userLogin.loginButton.setEnabled(true);
            this.verifyButtonListener.dialog.dismiss();
            // Reached only after all four checks pass.
            this.verifyButtonListener.userLogin.requestUserDetailsAlt(this.verifyButtonListener.userLogin.mobileNumber);
        }
    }

    public VerifyCodeClickListener(VerifyButtonClickListener verifyButtonListener) {
        this.verifyButtonListener = verifyButtonListener;
    }
}
