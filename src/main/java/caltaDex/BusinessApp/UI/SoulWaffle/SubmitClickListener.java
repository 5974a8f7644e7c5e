/*
 * Handles taps for two sign-up forms: an email club subscription, set up by the first constructor,
 * and the MenuLogin registration form, set up by the four-argument MenuLogin constructor. onClick
 * chooses the form by whether menuLogin was set. Each path checks the names and email, marks bad
 * fields with setError, and re-enables the submit button so the user can retry. Input that passes
 * goes to checkEmailExists or registerUserAccount. Otherwise a LoadingDialog is shown and this
 * instance's data goes to the listeners put on it.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import validation.FieldValidator;

import android.widget.EditText;
import android.text.Html;
import android.text.Spanned;
import app.menu.TextLengthUtil;
public class SubmitClickListener implements View.OnClickListener {
    /**
     * The three strings are only passed on, to LoadingDialog.show and to the
     * SubscribeClickListener made for the offline dialog.
     */
    public String pendingStrings;
    public String deliveryRow;
    public String pickupLabelView;
    public EmailClub emailClub;

    public SubmitClickListener(EmailClub emailClub, String pendingStrings, String deliveryRow, String pickupLabelView) {
        this.emailClub = emailClub;
        this.pendingStrings = pendingStrings;
        this.deliveryRow = deliveryRow;
        this.pickupLabelView = pickupLabelView;
    }

    @Override
    public void onClick(View v) {
        // menuLogin is set only by the MenuLogin constructor, so a non-null value means this
        // instance belongs to the registration form.
        if (menuLogin != null) {
            onRegisterClick(v);
            return;
        }
        // Disabled up front so repeated taps can't submit twice; each failed check below
        // re-enables it, and it stays disabled only when checkEmailExists() is reached or the offline dialog
        // is shown.
        emailClub.subscribeButton.setEnabled(false);
        if (Internet_Service.isConnected) {
            // These checks do not stop at the first failure; every empty field gets its own error
            // at once.
            if (FieldValidator.validate(emailClub.firstNameEdit) == 0) {
                emailClub.subscribeButton.setEnabled(true);
                emailClub.firstNameEdit.setError("Enter First Name");
            }
            if (FieldValidator.validate(emailClub.lastNameEdit) == 0) {
                emailClub.subscribeButton.setEnabled(true);
                emailClub.lastNameEdit.setError("Enter Last Name");
            }
            if (FieldValidator.validate(emailClub.emailEdit) == 0) {
                emailClub.subscribeButton.setEnabled(true);
                emailClub.emailEdit.setError("Enter EmailId");
            }

            // validateEmail runs even when the email field is empty. The empty text then fails the
            // pattern, and "Enter Valid Emailid" replaces the "Enter EmailId" error set just
            // above.
            validateEmail(emailClub.emailEdit.getText().toString());

            if (!emailClub.isEmailValid) {
                emailClub.subscribeButton.setEnabled(true);
                emailClub.emailEdit.setError("Enter Valid Emailid");
            }

            // Email emptiness needs no separate check here, because isEmailValid is already false
            // for empty text.
            if (FieldValidator.validate(emailClub.firstNameEdit) != 0
                    && emailClub.isEmailValid
                    && FieldValidator.validate(emailClub.lastNameEdit) != 0) {
                emailClub.checkEmailExists();

            }
        } else {
            // No connection: show the offline dialog instead of submitting
            LoadingDialog.show(emailClub, emailClub.fontStyle, emailClub.buttonFont, emailClub.tabColor, emailClub.buttonTextColor, pendingStrings, deliveryRow, pickupLabelView);
            // Both listeners go on LoadingDialog's static button and dialog right after show(), so
            // they attach to the dialog just displayed.
            LoadingDialog.button.setOnClickListener(new DialogButtonClickListener(this));
            LoadingDialog.dialog.setOnKeyListener(new DismissKeyListener(new SubscribeClickListener(emailClub, pendingStrings, deliveryRow, pickupLabelView)));
        }


    }
    public final void validateEmail(String email) {
        emailClub.isEmailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public SubscribeClickListener listener;

    public SubmitClickListener(SubscribeClickListener listener) {
        this.listener = listener;
    }
    /**
     * When non-null, onClick sends every tap to onRegisterClick.
     */
    public MenuLogin menuLogin;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public EditText emailEdit;

    public SubmitClickListener(MenuLogin paramAppLogin, EditText paramEditText1, EditText paramEditText2, EditText paramEditText3) {
        this.menuLogin = paramAppLogin;
        this.firstNameEdit = paramEditText1;
        this.lastNameEdit = paramEditText2;
        this.emailEdit = paramEditText3;
    }

    /** The MenuLogin registration form's continue button (see the MenuLogin constructor). */
    public void onRegisterClick(View view) {
        // Re-enabled on every failed check below; it stays disabled only when registerUserAccount
        // is called or the dialog is shown.
        this.menuLogin.continueButton.setEnabled(false);
        Spanned localSpanned;
        // Validation runs only when isFirstRun is true; otherwise the dialog branch at the end is
        // taken.
        if (Internet_Service.isFirstRun == true) {
            // Unlike onClick, this is an else-if chain, so only the first failing field shows an
            // error. The order is first name, then last name, then email.
            if (TextLengthUtil.trimmedLength(this.firstNameEdit) == 0) {
                this.firstNameEdit.setError(Html.fromHtml("<font color='red'>Please Enter First Name</font>"));
                this.menuLogin.continueButton.setEnabled(true);
            } else if (TextLengthUtil.trimmedLength(this.firstNameEdit) < 2) {
                this.firstNameEdit.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
                this.menuLogin.continueButton.setEnabled(true);
            } else {
                // The letter check gets the trimmed text and reports through
                // menuLogin.hasNonLetters, which is read on the next line.
                MenuLogin.checkForNonLetters(this.menuLogin, this.firstNameEdit.getText().toString().trim());
                if (menuLogin.hasNonLetters) {
                    localSpanned = Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>");
                    this.firstNameEdit.setError(localSpanned);
                    this.menuLogin.continueButton.setEnabled(true);
                } else if (TextLengthUtil.trimmedLength(this.lastNameEdit) == 0) {
                    this.lastNameEdit.setError(Html.fromHtml("<font color='red'>Please Enter Last Name</font>"));
                    this.menuLogin.continueButton.setEnabled(true);
                } else if (TextLengthUtil.trimmedLength(this.lastNameEdit) < 2) {
                    this.lastNameEdit.setError(Html.fromHtml("<font color='red'>Last Name must be minimum Two Characters</font>"));
                    this.menuLogin.continueButton.setEnabled(true);
                } else {
                    MenuLogin.checkForNonLetters(this.menuLogin, this.lastNameEdit.getText().toString().trim());
                    if (menuLogin.hasNonLetters) {
                        localSpanned = Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>");
                        this.lastNameEdit.setError(localSpanned);
                        this.menuLogin.continueButton.setEnabled(true);
                    } else if (TextLengthUtil.trimmedLength(this.emailEdit) == 0) {
                        this.emailEdit.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
                        this.menuLogin.continueButton.setEnabled(true);
                    } else {
                        // checkEmailValid reports through menuLogin.isEmailValid. The email is passed
                        // untrimmed, unlike the names.
                        MenuLogin.checkEmailValid(this.menuLogin, this.emailEdit.getText().toString());
                        if (menuLogin.isEmailValid == true) {
                            // The names are stored as typed, not trimmed, although the checks
                            // above used the trimmed text.
                            this.menuLogin.firstName = firstNameEdit.getText().toString();
                            this.menuLogin.lastName = lastNameEdit.getText().toString();
                            this.menuLogin.email = emailEdit.getText().toString();
                            this.menuLogin.registerUserAccount();
                        } else {
                            this.emailEdit.setError(Html.fromHtml("<font color='red'>Enter Valid Email</font>"));
                            this.menuLogin.continueButton.setEnabled(true);
                        }
                    }
                }
            }
        } else {
            // This call takes seven styling values from menuLogin, unlike the eight-argument call
            // in onClick, which ends with this instance's three strings.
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
            // Both listeners receive this instance, so they can reach menuLogin and the three
            // EditTexts.
            LoadingDialog.positiveButton.setOnClickListener(new RegistrationDialogClickListener(this));
            LoadingDialog.dialog.setOnKeyListener(new RegistrationDialogKeyListener(this));
        }
    }
}
