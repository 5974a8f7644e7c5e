/*
 * Opens a reset-password email dialog on the login screen held in userLogin. When Internet_Service
 * reports a connection, a click closes the shared LoadingDialog and builds a fresh Dialog. It
 * stores the dialog's email field on userLogin for the other listeners, styles the dialog from the
 * screen's font, colour and alpha strings, wires the touch and click listeners, then shows it.
 * Offline, the click does nothing.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AnimationHelper;
import app.menu.ButtonStyler3;
import app.menu.TextFieldHelper;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class ForgotPasswordClickListener implements View.OnClickListener {
	/**
	 * Points to this object under the UserLogin constructor and to the given listener under the
	 * chained one; helper listeners walk it to reach userLogin.
	 */
	public final ForgotPasswordClickListener parent;

	public ForgotPasswordClickListener(ForgotPasswordClickListener parent) {
		this.parent = parent;
		// Copying the parent's screen keeps userLogin and parent.userLogin the same object.
		this.userLogin = parent.userLogin;
	}

	@Override
	public void onClick(View v) {
		if (Internet_Service.isConnected) {
			// LoadingDialog.dialog must already exist, as it is cancelled without a null check.
			LoadingDialog.dialog.cancel();

			// A new Dialog is made on each click, so the styling and listeners below are applied
			// afresh each time it opens.
			parent.userLogin.forgotDialog = new Dialog(parent.userLogin);
			parent.userLogin.forgotDialog.setContentView(R.layout.forgot_pass);
			parent.userLogin.forgotDialog.setTitle("Email to Reset Password: ");
			parent.userLogin.forgotDialog.setCancelable(true);

			// emailField is shared state: the submit and retry listeners read it from userLogin
			// after this dialog is shown.
			parent.userLogin.emailField = (EditText) parent.userLogin.forgotDialog.findViewById(R.id.forgotemail);
			Button ok_button = (Button) parent.userLogin.forgotDialog.findViewById(R.id.ok);
			Button cancel_button = (Button) parent.userLogin.forgotDialog.findViewById(R.id.cancel);
			// buttonFontStyle must be non-null. Names match case-insensitively, so "verdana" picks
			// fonts/verdana regular.ttf; an unknown name leaves whatever buttonFontPath was set
			// before.
			if (!parent.userLogin.buttonFontStyle.equalsIgnoreCase("")) {
				if (parent.userLogin.buttonFontStyle.equalsIgnoreCase("Arial")) {

					parent.userLogin.buttonFontPath = "fonts/arial.ttf";
				} else if (parent.userLogin.buttonFontStyle.equalsIgnoreCase("Courier New")) {

					parent.userLogin.buttonFontPath = "fonts/courier new.ttf";
				} else if (parent.userLogin.buttonFontStyle.equalsIgnoreCase("Georgia")) {

					parent.userLogin.buttonFontPath = "fonts/georgia regular.ttf";
				} else if (parent.userLogin.buttonFontStyle.equalsIgnoreCase("Times New Roman")) {


					parent.userLogin.buttonFontPath = "fonts/times new roman regular.ttf";
				} else if (parent.userLogin.buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {


					parent.userLogin.buttonFontPath = "fonts/Trebuchet MS.ttf";
				} else if (parent.userLogin.buttonFontStyle.equalsIgnoreCase("Verdana")) {


					parent.userLogin.buttonFontPath = "fonts/verdana regular.ttf";
				} else if (parent.userLogin.buttonFontStyle.equalsIgnoreCase("Cambria")) {


					parent.userLogin.buttonFontPath = "fonts/cambria.ttf";
				} else if (parent.userLogin.buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {


					parent.userLogin.buttonFontPath = "fonts/franklin gothic book.ttf";
				}


				// createFromAsset needs a path set earlier; a null path gives the default typeface,
				// and a missing asset throws.
				parent.userLogin.buttonTypeface = parent.userLogin.buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(parent.userLogin.getAssets(), parent.userLogin.buttonFontPath);
				ok_button.setTypeface(parent.userLogin.buttonTypeface);
				cancel_button.setTypeface(parent.userLogin.buttonTypeface);
			}
			// Same mapping for the email field's font, kept apart in fontPath and fontTypeface so
			// the button and field fonts can differ.
			if (!parent.userLogin.fontStyle.equalsIgnoreCase("")) {
				if (parent.userLogin.fontStyle.equalsIgnoreCase("Arial")) {

					parent.userLogin.fontPath = "fonts/arial.ttf";
				} else if (parent.userLogin.fontStyle.equalsIgnoreCase("Courier New")) {

					parent.userLogin.fontPath = "fonts/courier new.ttf";
				} else if (parent.userLogin.fontStyle.equalsIgnoreCase("Georgia")) {

					parent.userLogin.fontPath = "fonts/georgia regular.ttf";
				} else if (parent.userLogin.fontStyle.equalsIgnoreCase("Times New Roman")) {


					parent.userLogin.fontPath = "fonts/times new roman regular.ttf";
				} else if (parent.userLogin.fontStyle.equalsIgnoreCase("Trebuchet MS")) {


					parent.userLogin.fontPath = "fonts/Trebuchet MS.ttf";
				} else if (parent.userLogin.fontStyle.equalsIgnoreCase("Verdana")) {


					parent.userLogin.fontPath = "fonts/verdana regular.ttf";
				} else if (parent.userLogin.fontStyle.equalsIgnoreCase("Cambria")) {


					parent.userLogin.fontPath = "fonts/cambria.ttf";
				} else if (parent.userLogin.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {


					parent.userLogin.fontPath = "fonts/franklin gothic book.ttf";
				}


				parent.userLogin.fontTypeface = parent.userLogin.fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(parent.userLogin.getAssets(), parent.userLogin.fontPath);
				parent.userLogin.emailField.setTypeface(parent.userLogin.fontTypeface);
			}
			// Both buttons get the normal background and, when buttonAlpha is set, are held at
			// that alpha; a and b parse the same string.
			if (!parent.userLogin.tabColor.equalsIgnoreCase("")) {

				ButtonStyler3.setButtonBackground(parent.userLogin.buttonAlpha, parent.userLogin, parent.userLogin.tabColor, parent.userLogin.buttonShadowColor, 8, ok_button);
				ButtonStyler3.setButtonBackground(parent.userLogin.buttonAlpha, parent.userLogin, parent.userLogin.tabColor, parent.userLogin.buttonShadowColor, 8, cancel_button);
				if (parent.userLogin.buttonAlpha != null && !parent.userLogin.buttonAlpha.equalsIgnoreCase("")) {
					float a = Float.parseFloat(parent.userLogin.buttonAlpha);
					AnimationHelper.fadeButton(a, a, true, ok_button);
					float b = Float.parseFloat(parent.userLogin.buttonAlpha);
					AnimationHelper.fadeButton(b, b, true, cancel_button);

				}


			}


			// The touch listeners only restyle and return false, so the click listeners set
			// further down still fire.
			ok_button.setOnTouchListener(new ForgotPasswordButtonTouchListener(this, ok_button));
			cancel_button.setOnTouchListener(new ForgotPasswordCancelTouchListener(this, cancel_button));
			// buttonTextColor must be non-null; Color.parseColor throws IllegalArgumentException
			// on a malformed value.
			if (!parent.userLogin.buttonTextColor.equalsIgnoreCase("")) {
				ok_button.setTextColor(Color.parseColor(parent.userLogin.buttonTextColor));
				cancel_button.setTextColor(Color.parseColor(parent.userLogin.buttonTextColor));

			}

			if (!parent.userLogin.tabColor.equalsIgnoreCase("")) {
				// A transparent fill with a 2-pixel tabColor stroke and 4-pixel corners draws only
				// an outline around the email field.
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(Color.TRANSPARENT); // Changes this drawbale to use a single color instead of a gradient
				gd.setCornerRadius(4);
				gd.setStroke(2, Color.parseColor(parent.userLogin.tabColor));
				parent.userLogin.emailField.setBackgroundDrawable(gd);
			}


			// Pre-fills the email field from the login username when that is non-empty; otherwise
			// the field starts blank.
			if (!TextFieldHelper.textMatches(parent.userLogin.usernameField, "")) {

				parent.userLogin.emailField.setText(parent.userLogin.usernameField.getText().toString());

			}
			cancel_button.setOnClickListener(new ForgotPasswordCancelClickListener(this));
			ok_button.setOnClickListener(new ForgotPasswordSubmitClickListener(this));

			// show() comes last, once every view is styled and wired.
			parent.userLogin.forgotDialog.show();
		}
	}

    /**
     * The login screen whose fields this listener and its helpers read and write.
     */
    public final UserLogin userLogin;

    /**
     * Making parent this lets parent.userLogin and parent.parent.userLogin resolve to userLogin.
     */
    public ForgotPasswordClickListener(UserLogin userLogin) {
        this.userLogin = userLogin;
        this.parent = this;
    }
}
