package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;

/**
 * The email club's subscribe button: checks the three fields (first name, last name, a valid
 * email) and, when they pass, asks the server whether the email is already subscribed
 * ({@link EmailClub#checkEmailExists()}), which leads on to the insert. Offline, the connection
 * dialog is shown and its retry button tries again.
 */
public class SubscribeClickListener implements View.OnClickListener {
    public final EmailClub activity;
    public final String buttonShadowColor;
    public final String buttonOpacity;
    public final String buttonHighlightColor;

    public SubscribeClickListener(EmailClub activity, String buttonShadowColor, String buttonOpacity,
                                  String buttonHighlightColor) {
        this.activity = activity;
        this.buttonShadowColor = buttonShadowColor;
        this.buttonOpacity = buttonOpacity;
        this.buttonHighlightColor = buttonHighlightColor;
    }

    @Override
    public void onClick(View view) {
        // Offline, the connection dialog is shown and nothing is validated or sent. The retry
        // button only acts once the connection is back, and then runs this whole click again, so
        // the fields are checked as they are at that moment.
        if (!Internet_Service.isConnected) {
            LoadingDialog.show(activity, activity.fontStyle, activity.buttonFont, activity.tabColor,
                    activity.buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
            LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Internet_Service.isConnected) {
                        LoadingDialog.dialog.cancel();
                        // The retry button's view is passed along; this method does not use its
                        // argument.
                        SubscribeClickListener.this.onClick(v);
                    }
                }
            });
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        LoadingDialog.dialog.dismiss();
                    }
                    // Returning true consumes every key. Back closes the dialog, and all other
                    // keys are swallowed.
                    return true;
                }
            });
            return;
        }

        String firstName = activity.firstNameEdit.getText().toString().trim();
        String lastName = activity.lastNameEdit.getText().toString().trim();
        String email = activity.emailEdit.getText().toString().trim();
        // Worked out before any field is checked, so isEmailValid matches the current text even
        // when an earlier field fails.
        activity.isEmailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

        // The fields are checked in this order and only the first failing one gets an error. Input
        // that is only spaces counts as empty because of the trim above.
        if (firstName.length() == 0) {
            activity.firstNameEdit.setError("Enter First Name");
            return;
        }
        if (lastName.length() == 0) {
            activity.lastNameEdit.setError("Enter Last Name");
            return;
        }
        if (email.length() == 0) {
            activity.emailEdit.setError("Enter Email");
            return;
        }
        if (!activity.isEmailValid) {
            activity.emailEdit.setError("Enter Valid Emailid");
            return;
        }

        // Re-enabled by the response handlers.
        activity.subscribeButton.setEnabled(false);
        // Disabling the button before the request prevents a second tap from starting a second
        // check while this one runs.
        AppController.showProgressHud(activity);
        activity.checkEmailExists();
    }
}
