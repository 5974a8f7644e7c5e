/*
 * ForgotPasswordClickListener attaches this to the dialog's cancel button; a click cancels
 * parent.userLogin.forgotDialog, which that listener created and showed.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;

public class ForgotPasswordCancelClickListener implements View.OnClickListener {
	public final ForgotPasswordClickListener parent;

	public ForgotPasswordCancelClickListener(ForgotPasswordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

		parent.userLogin.forgotDialog.cancel();
	}
}
