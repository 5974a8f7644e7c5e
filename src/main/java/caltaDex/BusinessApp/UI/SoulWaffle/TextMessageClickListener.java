/*
 * Checks that the order view's phone input still holds digits. If it does, it requests a
 * text-message activation using the phone field's text. If not, it marks the input with an error
 * and shows a toast.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.EditTextReplacementLength;

import android.text.Html;
import android.view.View;
import android.widget.EditText;

import app.alerts.ToastHelper;

public class TextMessageClickListener implements android.view.View.OnClickListener {

	public final OrderView.OrderTouchHolder holder;
	public final EditText phoneField;

	public TextMessageClickListener(OrderView.OrderTouchHolder holder, EditText phoneText) {
		this.holder = holder;
		this.phoneField = phoneText;
	}

	@Override
	public void onClick(View v) {

		// Focus is cleared first so that any focus-change listener on the input acts on the text
		// before the digits are counted.
		holder.orderView.phoneInput.clearFocus();

		// Number of digits left in the phone input
		int stringLengthWithoutParenthesesPhones = EditTextReplacementLength.replacementLength(holder.orderView.phoneInput, "[^0-9]", "");
		// Zero digits, as with an empty field or "() -", means there is no number to send.
		if(stringLengthWithoutParenthesesPhones == 0){
			String errorTitle = "Phone Number is not existed. Please update it in My Account -> My Profile.";
			holder.orderView.phoneInput.setError(Html.fromHtml("<font color='red'>" + errorTitle + "</font>"));
			ToastHelper.show(holder.orderView, "Phone Number is not existed. Please update it in My Account -> My Profile.", holder.orderView.fontStyle);
		} else {
			// The digit check reads phoneInput, while the text sent comes from phoneField, the
			// view passed to the constructor.
			holder.orderView.resendActivation(phoneField.getText().toString(), "TextMessage");
		}
	}
}
