/*
 * On each click of the bound view, passes the email field's current text to the order view's
 * resendActivation, tagged "SendEmail".
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;
import android.widget.EditText;

public class EmailClickListener implements android.view.View.OnClickListener {

	public final OrderView.OrderTouchHolder holder;
	public final EditText emailField;

	public EmailClickListener(OrderView.OrderTouchHolder holder, EditText emailText) {
		this.holder = holder;
		this.emailField = emailText;
	}

	@Override
	public void onClick(View v) {
		holder.orderView.resendActivation(emailField.getText().toString(), "SendEmail");
	}
}
