/*
 * Checks the code typed into the shared activation field against the code this listener was built
 * with. On a match it closes both dialogs and saves the phone number through UserProfile. Without
 * a connection it shows the offline notice instead. That notice's positive button gets a
 * VerifyCodeClickListener, which repeats the check, and its Back key only closes the notice.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.mapui.LoadingDialog;
import app.menu.ButtonTextMatcher;
import validation.FieldValidator;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

public class OtpClickListener implements View.OnClickListener {
    public final UserProfile userProfile;
    public final String expectedCode;
    public final Dialog dialog;
    public final String phoneNumber;

    public OtpClickListener(UserProfile owner, String expectedCode, Dialog dialog, String phoneNumber) {
        this.userProfile = owner;
        this.expectedCode = expectedCode;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        if (Internet_Service.isConnected) {
            // An empty field is flagged before any comparison, so an empty entry never reaches the
            // equals check.
            if (FieldValidator.textLength(UserProfile.activationCodeField) == 0) {
                UserProfile.activationCodeField.setError(Html.fromHtml("<font color='red'>Enter verification code</font>"));
            } else if (expectedCode.equals(UserProfile.activationCodeField.getText().toString())) {
                dialog.dismiss();
                userProfile.phoneDialog.dismiss();
                // The country comes from the code button's text: "+91" gives India, and any other
                // text gives United States.
                String country = ButtonTextMatcher.buttonTextEquals(userProfile.countryCodeButton, "+91") ? "India" : "United States";
                userProfile.updatePhoneNumber(userProfile.addressId, country, phoneNumber);
            } else {
                UserProfile.activationCodeField.setError(Html.fromHtml("<font color='red'>Please Enter Valid Verification Code</font>"));
            }
        } else {
            LoadingDialog.show(userProfile, userProfile.fieldFontName, userProfile.buttonFontFamily, userProfile.tabColor, userProfile.buttonTextColor, userProfile.buttonShadowColor, userProfile.buttonOpacity, userProfile.pressedColor);

            LoadingDialog.positiveButton.setOnClickListener(new VerifyCodeClickListener(this));

            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        LoadingDialog.dialog.dismiss();
                    }
                    // True is returned for every key, not only Back, so no key reaches the
                    // notice's default handling.
                    return true;
                }
            });
        }
    }
}
