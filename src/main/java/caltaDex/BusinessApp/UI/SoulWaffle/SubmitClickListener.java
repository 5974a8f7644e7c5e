package caltaDex.BusinessApp.UI.SoulWaffle;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import validation.FieldValidator;

import android.widget.EditText;
public class SubmitClickListener implements View.OnClickListener {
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
        // Disabled up front so repeated taps can't submit twice; each failed check below
        // re-enables it, and it stays disabled only when submit() is reached or the offline dialog
        // is shown.
        emailClub.submitButton.setEnabled(false);
        if (Internet_Service.isConnected) {
            if (FieldValidator.validate(emailClub.firstNameField) == 0) {
                emailClub.submitButton.setEnabled(true);
                emailClub.firstNameField.setError("Enter First Name");
            }
            if (FieldValidator.validate(emailClub.lastNameField) == 0) {
                emailClub.submitButton.setEnabled(true);
                emailClub.lastNameField.setError("Enter Last Name");
            }
            // An empty email fails here and again in validateEmail, so the later "Enter Valid
            // Emailid" error replaces this one.
            if (FieldValidator.validate(emailClub.emailField) == 0) {
                emailClub.submitButton.setEnabled(true);
                emailClub.emailField.setError("Enter EmailId");
            }

            // Must run before the emailValid checks below, which read the flag this sets.
            validateEmail(emailClub.emailField.getText().toString());

            if (!emailClub.emailValid) {
                emailClub.submitButton.setEnabled(true);
                emailClub.emailField.setError("Enter Valid Emailid");
            }

            // Validation is re-run rather than tracked; an empty email needs no separate check
            // because validateEmail already left emailValid false.
            if (FieldValidator.validate(emailClub.firstNameField) != 0
                    && emailClub.emailValid
                    && FieldValidator.validate(emailClub.lastNameField) != 0) {
                emailClub.submit();

            }
        } else {
            // No connection: show the offline dialog instead of submitting
            LoadingDialog.show(emailClub, emailClub.titleText, emailClub.messageText, emailClub.negativeLabel, emailClub.positiveLabel, pendingStrings, deliveryRow, pickupLabelView);
            LoadingDialog.button.setOnClickListener(new DialogButtonClickListener(this));
            LoadingDialog.dialog.setOnKeyListener(new DismissKeyListener(this));
        }


    }
    /**
     * Empty or null text is invalid before the pattern is tried.
     */
    public final void validateEmail(String email) {
        emailClub.emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public SubscribeClickListener listener;

    public SubmitClickListener(SubscribeClickListener listener) {
        this.listener = listener;
    }
    public MenuLogin menuLogin;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText emailField;

    public SubmitClickListener(MenuLogin paramAppLogin, EditText paramEditText1, EditText paramEditText2, EditText paramEditText3) {
        this.menuLogin = paramAppLogin;
        this.firstNameField = paramEditText1;
        this.lastNameField = paramEditText2;
        this.emailField = paramEditText3;
    }
}
