/*
 * Validates the signup form from the loading dialog's button when Internet_Service.isFirstRun is
 * set. It cancels the dialog and marks each empty or invalid field with an error while re-enabling
 * the subscribe button. It asks the activity to check the email only when both names are filled
 * and the email flag is true.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;
import validation.FieldValidator;

public class SubmitClickListener implements View.OnClickListener {
    public final SubscribeClickListener listener;
    @Override
    public void onClick(View v) {
        if (Internet_Service.isFirstRun) {
            LoadingDialog.dialog.cancel();

            if (FieldValidator.validateField(listener.activity.firstNameEdit) == 0) {
                listener.activity.subscribeButton. setEnabled(true);
                listener.activity.firstNameEdit.setError("Enter First Name");}
            if (FieldValidator.validateField(listener.activity.lastNameEdit) == 0) {
                listener.activity.subscribeButton. setEnabled(true);
                listener.activity.lastNameEdit.setError("Enter Last Name");}
            if (FieldValidator.validateField(listener.activity.emailEdit) == 0) {
                listener.activity.subscribeButton. setEnabled(true);
                listener.activity.emailEdit.setError("Enter EmailId");}
            // The result is not returned here; the next line reads it from
            // listener.activity.isEmailValid.
            listener.isEmailValid(listener.activity.emailEdit.getText().toString());
            if (!listener.activity.isEmailValid){
                listener.activity.subscribeButton. setEnabled(true);
                listener.activity.emailEdit.setError("Enter Valid Emailid");}
            // The nested checks repeat the name validations, so the email check runs only when
            // every earlier condition passed.
            if(FieldValidator.validateField(listener.activity.firstNameEdit) != 0){
                if (listener.activity.isEmailValid) {
                    if(FieldValidator.validateField(listener.activity.lastNameEdit) != 0){

                        listener.activity.checkEmailExists();
                    }}}}}

    public SubmitClickListener(SubscribeClickListener listener) {
        this.listener = listener;
    }
}
