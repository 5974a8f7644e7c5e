/*
 * Retries the code check from the offline notice that OtpClickListener opens. With a connection it
 * closes the notice and compares the static verificationCodeField text with the owner's expected
 * code. On a match it closes both dialogs and saves the owner's phone number.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.mapui.LoadingDialog;
import app.menu.ButtonTextMatcher;
import validation.FieldValidator;

import android.text.Html;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

public class VerifyCodeClickListener implements View.OnClickListener {
    public final OtpClickListener owner;

    public VerifyCodeClickListener(OtpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (Internet_Service.isConnected) {
            LoadingDialog.dialog.cancel();

            // An empty field gets its own error, so only non-empty text is compared, exactly, with
            // case and spaces included.
            if (FieldValidator.textLength(UserProfile.verificationCodeField) == 0) {
                UserProfile.verificationCodeField.setError(Html.fromHtml("<font color='red'>Enter verification code</font>"));
            } else if (owner.expectedCode.equals(UserProfile.verificationCodeField.getText().toString())) {
                owner.dialog.dismiss();
                owner.userProfile.phoneDialog.dismiss();
                // "+91" on the code button gives India; any other button text gives United States.
                String country = ButtonTextMatcher.buttonTextEquals(owner.userProfile.countryCodeButton, "+91") ? "India" : "United States";
                owner.userProfile.updatePhoneNumber(owner.userProfile.accountId, country, owner.phoneNumber);
            } else {
                UserProfile.verificationCodeField.setError(Html.fromHtml("<font color='red'>Please Enter Valid Verification Code</font>"));
            }
        }
    }
}
