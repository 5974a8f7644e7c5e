/*
 * Checks the verification code typed into the dialog against the code held by the login screen
 * when submit is tapped. When online, a match enables login, closes the dialog and starts the user
 * lookup, and any other outcome sets an error on the field. When offline, a retry dialog is shown
 * instead. Its button and back key are handled by two helper listeners that share this instance.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;
import app.mapui.LoadingDialog;
import validation.FieldValidator;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;

public class ExistingUserVerifyClickListener implements
        View.OnClickListener {

    public final EditText codeInput;
    public final AlertDialog alertDialog;
    public final MenuLogin menuLogin;

    public ExistingUserVerifyClickListener(MenuLogin menuLogin, EditText codeInput, AlertDialog alertDialog) {
        this.menuLogin=menuLogin;
        this.codeInput =codeInput;
        this.alertDialog=alertDialog;
    }

    @Override
    public void onClick(View v) {

        // Submit is disabled before any check so repeated taps are ignored. Each failure path
        // below turns it back on.
        menuLogin.submitButton.setEnabled(false);

        if (Internet_Service.connected) {

            if (TextFieldHelper.textMatches(codeInput, "") || FieldValidator.getLength(codeInput) != 4) {

                menuLogin.submitButton.setEnabled(true);

                codeInput.setError("Please Enter Valid Verification Code");

            }else if(menuLogin.otpCode.equalsIgnoreCase("")){
                menuLogin.submitButton.setEnabled(true);

                codeInput.setError("Please Enter Valid Verification Code");

            } else {
                if(menuLogin.otpCode.equalsIgnoreCase(codeInput.getText().toString())) {

                    menuLogin.loginButton.setEnabled(true);
                    // Submit stays off after a match so the code cannot be sent again.
                    menuLogin.submitButton.setEnabled(false);
                    alertDialog.dismiss();

                    menuLogin.fetchUserDetailsByPhone(menuLogin.emailAddress);

                }else{
                    menuLogin.submitButton.setEnabled(true);

                    codeInput.setError("Please Enter Valid Verification Code");
                }
        }

        } else {
            // No connection: show the retry dialog
            LoadingDialog.show(menuLogin, menuLogin.fontStyle, menuLogin.buttonFontStyle,menuLogin.tabColor, menuLogin.buttonTextColor,
                    menuLogin.buttonShadowColor, menuLogin.buttonOpacity, menuLogin.buttonHighlightColor);

            // Both listeners receive this instance to reach the code field, dialog and login
            // screen. Submit stays disabled until one of them turns it back on.
            LoadingDialog.positiveButton.setOnClickListener(new ExistingUserConfirmClickListener(this));


            LoadingDialog.dialog.setOnKeyListener(new ExistingUserBackKeyListener(this));
            
        }

    }

}
