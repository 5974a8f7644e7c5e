/*
 * Handles a tap on the login screen's continue button by checking first name, last name and email
 * in order. It reports only the first problem as an error on its field and then re-enables the
 * button. When Internet_Service.isFirstRun is not true, the form is skipped and a LoadingDialog
 * opens instead, with its own button and key listeners.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.menu.TextLengthUtil;

public class SubmitClickListener
        implements View.OnClickListener {
    /**
     * The fields hold references to the login screen and its three inputs, so checks read live
     * field text at tap time.
     */
    public final MenuLogin menuLogin;
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final EditText emailField;

    public SubmitClickListener(MenuLogin paramAppLogin, EditText paramEditText1, EditText paramEditText2, EditText paramEditText3) {
        this.menuLogin = paramAppLogin;
        this.firstNameField = paramEditText1;
        this.lastNameField = paramEditText2;
        this.emailField = paramEditText3;
    }

    public void onClick(View view) {
        // Disabling first blocks repeat taps while the form is handled. Each failed check turns
        // the button back on, while a successful registration and the dialog branch both leave it
        // off.
        this.menuLogin.continueButton.setEnabled(false);
        Spanned localSpanned;
        if (Internet_Service.isFirstRun == true) {
            // Empty and too-short cases are checked separately; for example, a first name "A" has
            // length 1 and gets the two-character message.
            if (TextLengthUtil.trimmedLength(this.firstNameField) == 0) {
                this.firstNameField.setError(Html.fromHtml("<font color='red'>Please Enter First Name</font>"));
                this.menuLogin.continueButton.setEnabled(true);
            } else if (TextLengthUtil.trimmedLength(this.firstNameField) < 2) {
                this.firstNameField.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
                this.menuLogin.continueButton.setEnabled(true);
            } else {
                // checkNonLetters reports through menuLogin.hasNonLetters, so the flag has to be
                // read right after the call and never before it.
                MenuLogin.checkNonLetters(this.menuLogin, this.firstNameField.getText().toString().trim());
                if (menuLogin.hasNonLetters) {
                    localSpanned = Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>");
                    this.firstNameField.setError(localSpanned);
                    this.menuLogin.continueButton.setEnabled(true);
                } else if (TextLengthUtil.trimmedLength(this.lastNameField) == 0) {
                    this.lastNameField.setError(Html.fromHtml("<font color='red'>Please Enter Last Name</font>"));
                    this.menuLogin.continueButton.setEnabled(true);
                } else if (TextLengthUtil.trimmedLength(this.lastNameField) < 2) {
                    this.lastNameField.setError(Html.fromHtml("<font color='red'>Last Name must be minimum Two Characters</font>"));
                    this.menuLogin.continueButton.setEnabled(true);
                } else {
                    MenuLogin.checkNonLetters(this.menuLogin, this.lastNameField.getText().toString().trim());
                    if (menuLogin.hasNonLetters) {
                        localSpanned = Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>");
                        this.lastNameField.setError(localSpanned);
                        this.menuLogin.continueButton.setEnabled(true);
                    } else if (TextLengthUtil.trimmedLength(this.emailField) == 0) {
                        this.emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
                        this.menuLogin.continueButton.setEnabled(true);
                    } else {
                        // The code reads guestMode right after checkValidEmail as the pass or fail
                        // result for the email.
                        MenuLogin.checkValidEmail(this.menuLogin, this.emailField.getText().toString());
                        if (menuLogin.guestMode == true) {
                            // The untrimmed field text is stored, though the checks above worked
                            // on trimmed or trimmed-length values.
                            this.menuLogin.firstName = firstNameField.getText().toString();
                            this.menuLogin.lastName = lastNameField.getText().toString();
                            this.menuLogin.email = emailField.getText().toString();
                            this.menuLogin.registerUserAccount();
                        } else {
                            this.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Email</font>"));
                            this.menuLogin.continueButton.setEnabled(true);
                        }
                    }
                }
            }
        } else {
            LoadingDialog.show(
                    this.menuLogin,
                    this.menuLogin.fontStyle,
                    this.menuLogin.buttonFontStyle,
                    this.menuLogin.tabColor,
                    this.menuLogin.buttonTextColor,
                    this.menuLogin.buttonShadowColor,
                    this.menuLogin.buttonOpacity,
                    this.menuLogin.buttonHighlightColor
            );
            // Both listeners get this instance, which lets them reach menuLogin and the three
            // input fields.
            LoadingDialog.positiveButton.setOnClickListener(new RegistrationDialogClickListener(this));
            LoadingDialog.dialog.setOnKeyListener(new RegistrationDialogKeyListener(this));
        }
    }
}
