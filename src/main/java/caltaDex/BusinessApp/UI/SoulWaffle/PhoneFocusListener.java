/*
 * When the phone input loses focus, rewrites its text as "(XXX) XXX-XXXX" if it holds exactly ten
 * digits. It also updates the order view's canEdit flag, which PhoneNumberWatcher reads as well.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.text.Html;
import android.view.View;

public class PhoneFocusListener implements android.view.View.OnFocusChangeListener{

	public final OrderView.OrderTouchHolder holder;

	public PhoneFocusListener(OrderView.OrderTouchHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			try {
				String phoneNumberStr = "";
				String num1 = "";
				String num2 = "";
				String num3 = "";

				// Lost focus of the phone number input

				phoneNumberStr = holder.orderView.phoneInput.getText().toString();
				boolean exist1 = phoneNumberStr.contains("(");
				boolean exist2 = phoneNumberStr.contains(")");
				boolean exist3 = phoneNumberStr.contains(" ");
				boolean exist4 = phoneNumberStr.contains("-");

				// Text already in the 14-character formatted shape is left as it is.
				if ((exist1 && exist2 && exist3 && exist4) && phoneNumberStr.length() == 14) {

				} else {
					String returnText = phoneNumberStr.replaceAll("[^0-9]", "");

					// For example, "555.123.4567" strips to "5551234567" and becomes "(555)
					// 123-4567"; canEdit is cleared so the watcher does not format it again.
					if (returnText.length() == 10) {
						holder.orderView.canEdit = false;
						num1 = returnText.substring(0, 3);
						num2 = returnText.substring(3, 6);
						num3 = returnText.substring(6, 10);
						phoneNumberStr = String.format("(%s) %s-%s", num1, num2, num3);
						phoneNumberStr = phoneNumberStr.substring(0, 14);
						holder.orderView.phoneInput.setText(phoneNumberStr);
						holder.orderView.phoneInput.setSelection(phoneNumberStr.length());
					}

					// Eleven or more digits match neither branch, so the text and canEdit stay
					// unchanged.
					if(returnText.length() <= 9) {
						holder.orderView.canEdit = true;
					}
				}
			} catch (Exception ex) {
				// Any exception puts a red error on the field and moves focus back to it.
				ex.printStackTrace();
				String errorTitle = "Phone Number is not existed. Please update it in My Account -> My Profile.";
				holder.orderView.phoneInput.setError(Html.fromHtml("<font color='red'>" + errorTitle + "</font>"));
				holder.orderView.phoneInput.requestFocus();
			}
		}
	}
}
