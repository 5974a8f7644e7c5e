/*
 * Cancels parent.userLogin.forgotDialog when the attached view is clicked; the dialog must already
 * exist, since the field is not null-checked.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;

public class ForgotCancelClickListener implements View.OnClickListener {
	public final ForgotPasswordClickListener parent;

	public ForgotCancelClickListener(ForgotPasswordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.userLogin.forgotDialog.cancel();
	}
}
