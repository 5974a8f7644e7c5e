/*
 * Checks the code typed into a verification AlertDialog against UserLogin.otpCode. On a match it
 * enables the login button, closes the dialog and requests user details for the stored mobile
 * number. When offline it shows the shared LoadingDialog instead, wiring its cancel button and key
 * handling.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import app.mapui.LoadingDialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;

import validation.FieldValidator;

public class VerifyButtonClickListener implements View.OnClickListener {
    public final UserLogin userLogin;
    public final EditText codeField;
    public final AlertDialog dialog;

    public VerifyButtonClickListener(UserLogin userLogin, EditText codeField, AlertDialog dialog) {
        this.userLogin = userLogin;
        this.codeField = codeField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Disabled before any check; only the mismatch branch re-enables it, so it stays disabled
        // after success or while offline.
        userLogin.continueButton.setEnabled(false);

        if (Internet_Service.connected) {
            // Rejects an empty field, any length other than 4, an empty stored code, or a
            // mismatch. The comparison ignores case, so "ab12" matches "AB12".
            if (TextFieldHelper.textMatches(codeField, "") || FieldValidator.getTextLength(codeField) != 4
                    || userLogin.otpCode.equalsIgnoreCase("")
                    || !userLogin.otpCode.equalsIgnoreCase(codeField.getText().toString())) {
                codeField.setError("Please Enter Valid Verification Code");
                userLogin.continueButton.setEnabled(true);
                return;
            }

            // The dialog is dismissed before the details request starts.
            userLogin.loginButton.setEnabled(true);
            dialog.dismiss();
            userLogin.requestUserDetailsAlt(userLogin.mobileNumber);
        } else {
            LoadingDialog.show(userLogin, userLogin.fontStyle, userLogin.buttonFontStyle,
                    userLogin.tabColor, userLogin.buttonTextColor, userLogin.buttonShadowColor,
                    userLogin.buttonAlpha, userLogin.buttonHighlightColor);

            LoadingDialog.cancelButton.setOnClickListener(new VerifyCodeClickListener(this));
            LoadingDialog.dialog.setOnKeyListener(new VerifyCodeKeyListener(this));
        }
    }
}
