/*
 * Handles a tap on the forgot-password control of the UserLogin screen. When
 * Internet_Service.connected is true it builds a new Dialog from the forgot_pass layout and stores
 * it and its email field on the shared UserLogin instance. It then styles the OK and Cancel
 * buttons and the field from that instance's font, color and alpha settings, pre-fills the email
 * from the username field and attaches listeners that each receive this listener, then shows the
 * dialog. When offline it shows the shared LoadingDialog instead and hooks its cancel button and
 * key handling. Each styling step is skipped when its setting is an empty string.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AnimationHelper;
import app.menu.ButtonStyler3;
import app.menu.TextFieldHelper;

import app.mapui.LoadingDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;

public class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * Screen whose settings this listener reads and whose dialog and email-field references it
     * writes; it also serves as the Context for the dialog and for asset access.
     */
    public final UserLogin userLogin;

    @Override
    public void onClick(View paramView) {
        if (Internet_Service.connected) {
            // A fresh Dialog is built on every tap and kept on userLogin, so code holding only
            // userLogin can reach it.
            this.userLogin.forgotPasswordDialog = new Dialog(this.userLogin);
            this.userLogin.forgotPasswordDialog.setContentView(R.layout.forgot_pass);
            this.userLogin.forgotPasswordDialog.setTitle("Email to Reset Password: ");
            this.userLogin.forgotPasswordDialog.setCancelable(true);
            // Kept on userLogin rather than locally, so the field can be reached through userLogin
            // after this method returns.
            this.userLogin.emailField = ((EditText) this.userLogin.forgotPasswordDialog.findViewById(R.id.forgotemail));
            Button localButton1 = (Button) this.userLogin.forgotPasswordDialog.findViewById(R.id.ok);
            Button localButton2 = (Button) this.userLogin.forgotPasswordDialog.findViewById(R.id.cancel);

            // Map the configured button font name to its bundled asset
            if (!this.userLogin.buttonFontStyle.equalsIgnoreCase("")) {
                if (this.userLogin.buttonFontStyle.equalsIgnoreCase("Arial")) {
                    this.userLogin.buttonFontPath = "fonts/arial.ttf";
                } else if (this.userLogin.buttonFontStyle.equalsIgnoreCase("Courier New")) {
                    this.userLogin.buttonFontPath = "fonts/courier new.ttf";
                } else if (this.userLogin.buttonFontStyle.equalsIgnoreCase("Georgia")) {
                    this.userLogin.buttonFontPath = "fonts/georgia regular.ttf";
                } else if (this.userLogin.buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                    this.userLogin.buttonFontPath = "fonts/times new roman regular.ttf";
                } else if (this.userLogin.buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    this.userLogin.buttonFontPath = "fonts/Trebuchet MS.ttf";
                } else if (this.userLogin.buttonFontStyle.equalsIgnoreCase("Verdana")) {
                    this.userLogin.buttonFontPath = "fonts/verdana regular.ttf";
                } else if (this.userLogin.buttonFontStyle.equalsIgnoreCase("Cambria")) {
                    this.userLogin.buttonFontPath = "fonts/cambria.ttf";
                } else if (this.userLogin.buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    this.userLogin.buttonFontPath = "fonts/franklin gothic book.ttf";
                }
                // A name matching none of the branches above leaves buttonFontPath at whatever
                // value it already held, and that path is what gets loaded here.
                this.userLogin.buttonTypeface = Typeface.createFromAsset(this.userLogin.getAssets(), this.userLogin.buttonFontPath);
                localButton1.setTypeface(this.userLogin.buttonTypeface);
                localButton2.setTypeface(this.userLogin.buttonTypeface);
            }

            // Map the configured text font name to its bundled asset
            if (!this.userLogin.fontStyle.equalsIgnoreCase("")) {
                if (this.userLogin.fontStyle.equalsIgnoreCase("Arial")) {
                    this.userLogin.fontPath = "fonts/arial.ttf";
                } else if (this.userLogin.fontStyle.equalsIgnoreCase("Courier New")) {
                    this.userLogin.fontPath = "fonts/courier new.ttf";
                } else if (this.userLogin.fontStyle.equalsIgnoreCase("Georgia")) {
                    this.userLogin.fontPath = "fonts/georgia regular.ttf";
                } else if (this.userLogin.fontStyle.equalsIgnoreCase("Times New Roman")) {
                    this.userLogin.fontPath = "fonts/times new roman regular.ttf";
                } else if (this.userLogin.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    this.userLogin.fontPath = "fonts/Trebuchet MS.ttf";
                } else if (this.userLogin.fontStyle.equalsIgnoreCase("Verdana")) {
                    this.userLogin.fontPath = "fonts/verdana regular.ttf";
                } else if (this.userLogin.fontStyle.equalsIgnoreCase("Cambria")) {
                    this.userLogin.fontPath = "fonts/cambria.ttf";
                } else if (this.userLogin.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    this.userLogin.fontPath = "fonts/franklin gothic book.ttf";
                }
                // As with the buttons, an unlisted font name leaves fontPath unchanged before it
                // is loaded.
                this.userLogin.fontTypeface = Typeface.createFromAsset(this.userLogin.getAssets(), this.userLogin.fontPath);
                this.userLogin.emailField.setTypeface(this.userLogin.fontTypeface);
            }

            if (!this.userLogin.tabColor.equalsIgnoreCase("")) {
                // Both buttons get the same tabColor background with buttonShadowColor, passing 8
                // as the fifth argument.
                ButtonStyler3.setButtonBackground(this.userLogin.buttonAlpha, this.userLogin, this.userLogin.tabColor, this.userLogin.buttonShadowColor, 8, localButton1);
                ButtonStyler3.setButtonBackground(this.userLogin.buttonAlpha, this.userLogin, this.userLogin.tabColor, this.userLogin.buttonShadowColor, 8, localButton2);
                if (this.userLogin.buttonAlpha != null && (!this.userLogin.buttonAlpha.equalsIgnoreCase(""))) {
                    // Float.parseFloat throws NumberFormatException on non-numeric text. The same
                    // parsed value, e.g. "0.6" giving 0.6f, is passed as both of the first two
                    // fade arguments.
                    float f = Float.parseFloat(this.userLogin.buttonAlpha);
                    AnimationHelper.fadeButton(f, f, true, localButton1);
                    float f1 = Float.parseFloat(this.userLogin.buttonAlpha);
                    AnimationHelper.fadeButton(f1, f1, true, localButton2);
                }
            }

            // Touch listeners receive this listener and their button, so they can reach userLogin
            // through it.
            localButton1.setOnTouchListener(new ForgotPasswordOkTouchListener(this, localButton1));
            localButton2.setOnTouchListener(new ForgotPasswordCancelTouchListener(this, localButton2));

            if (!this.userLogin.buttonTextColor.equalsIgnoreCase("")) {
                // Color.parseColor throws IllegalArgumentException on unrecognized text, e.g.
                // "#FF0000" works but "reddish" fails.
                localButton1.setTextColor(Color.parseColor(this.userLogin.buttonTextColor));
                localButton2.setTextColor(Color.parseColor(this.userLogin.buttonTextColor));
            }

            if (!this.userLogin.tabColor.equalsIgnoreCase("")) {
                GradientDrawable localGradientDrawable = new GradientDrawable();
                // A color of 0 is fully transparent ARGB, so only the 2-pixel tabColor stroke with
                // 4-pixel rounded corners is visible around the field.
                localGradientDrawable.setColor(0);
                localGradientDrawable.setCornerRadius(4.0F);
                localGradientDrawable.setStroke(2, Color.parseColor(this.userLogin.tabColor));
                this.userLogin.emailField.setBackgroundDrawable(localGradientDrawable);
            }
            // The email field is pre-filled only when the username field is non-empty.
            if (!TextFieldHelper.textMatches(this.userLogin.usernameField, ""))
                this.userLogin.emailField.setText(this.userLogin.usernameField.getText().toString());

            localButton2.setOnClickListener(new ForgotPasswordCancelClickListener(this));
            localButton1.setOnClickListener(new ForgotPasswordOkClickListener(this));

            // Shown only after all styling and listeners are in place.
            this.userLogin.forgotPasswordDialog.show();
        } else {
            // Offline path: the shared LoadingDialog is styled with the same settings as the
            // online dialog.
            LoadingDialog.show(this.userLogin, this.userLogin.fontStyle, this.userLogin.buttonFontStyle, this.userLogin.tabColor, this.userLogin.buttonTextColor, this.userLogin.buttonShadowColor, this.userLogin.buttonAlpha, this.userLogin.buttonHighlightColor);
            // The cancel listener is set on the static LoadingDialog button after show, so show
            // must create that button first.
            LoadingDialog.cancelButton.setOnClickListener(new ForgotPasswordOfflineClickListener(this));
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
                    // Key code 4 is Android's KEYCODE_BACK; it dismisses the dialog.
                    if (paramInt == 4)
                        LoadingDialog.dialog.dismiss();
                    // Returning true consumes every key event, so none falls through to the
                    // dialog's default handling.
                    return true;
                }
            });
        }
    }

    public ForgotPasswordClickListener(UserLogin userLogin) {
        this.userLogin = userLogin;
    }
}
