package app.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.mapui.LoadingDialog;
import app.menu.TextFieldHelper;
import caltaDex.BusinessApp.utills.Internet_Service;
import validation.FieldValidator;

/**
 * Submit button of SignInFragment's verification-code dialog (read_otp). A four-digit code equal to
 * the one GenerateRandomCode returned closes the dialog and looks the user up by the phone number
 * (GetUserDetails1), whose answer stores the signed-in user; any other code is refused with the
 * app's message. Offline, the retry dialog is shown as the fragment's other buttons do.
 */
public class OtpSubmitListener implements View.OnClickListener {
    public final SignInFragment fragment;
    public final EditText codeInput;
    public final AlertDialog alertDialog;

    public OtpSubmitListener(SignInFragment fragment, EditText codeInput, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.codeInput = codeInput;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(final View v) {
        fragment.signUpButton.setEnabled(false);

        if (Internet_Service.isConnected) {
            if (TextFieldHelper.textMatches(codeInput, "") || FieldValidator.getLength(codeInput) != 4
                    || fragment.otpCode == null || fragment.otpCode.equalsIgnoreCase("")
                    || !fragment.otpCode.equalsIgnoreCase(codeInput.getText().toString())) {
                fragment.signUpButton.setEnabled(true);
                codeInput.setError("Please Enter Valid Verification Code");
                return;
            }
            alertDialog.dismiss();
            fragment.fetchUserByPhone(fragment.confirmPasswordText);
        } else {
            LoadingDialog.show(fragment.getActivity(), fragment.fontStyle, fragment.buttonFontStyle,
                    fragment.tabColor, fragment.buttonTextColor, fragment.buttonShadowColor,
                    fragment.buttonOpacity, fragment.buttonHighlightColor);

            LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View retry) {
                    if (Internet_Service.isConnected) {
                        LoadingDialog.dialog.cancel();
                        OtpSubmitListener.this.onClick(v);
                    }
                }
            });

            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        fragment.signUpButton.setEnabled(true);
                        LoadingDialog.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }
}
