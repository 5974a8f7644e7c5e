/*
 * Keeps the phone input in "(XXX) XXX-XXXX" form while the user types. onTextChanged trims text
 * that is too long. afterTextChanged formats ten bare digits, and turns a formatted number back
 * into bare digits when one character is deleted from it. The canEdit flag on the shared OrderView
 * decides whether ten bare digits get formatted, and orderTypeIndex carries the cursor position
 * into the digits-only text. Each setText call fires this watcher again, so every branch has to
 * leave text that the nested call passes over.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

public class PhoneNumberWatcher implements TextWatcher {

	public final OrderView.OrderTouchHolder holder;

	public PhoneNumberWatcher(OrderView.OrderTouchHolder holder) {
		this.holder = holder;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {

			// Too long: keep the first ten digits and reformat
			if (s.toString().length() > 14) {

				// For example, pasting into "(555) 123-4567" makes the text longer than 14
				// characters; the first ten digits are kept and reformatted, and the nested call
				// sees exactly 14 characters and stops. Fewer than ten digits make substring
				// throw, which lands in the catch.
				String returnText = s.toString().replaceAll("[^0-9]", "");

				returnText = returnText.substring(0, Math.min(returnText.length(), 10));

				returnText = String.format("(%s) %s-%s", returnText.substring(0, 3), returnText.substring(3, 6), returnText.substring(6, 10));

				holder.orderView.phoneInput.setText(returnText);
				holder.orderView.phoneInput.setSelection(returnText.length());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String errorTitle = "Phone Number is not existed. Please update it in My Account -> My Profile.";
			holder.orderView.phoneInput.setError(Html.fromHtml("<font color='red'>" + errorTitle + "</font>"));
			holder.orderView.phoneInput.requestFocus();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {

			String phoneNumberStr = "";
			String num1 = "";
			String num2 = "";
			String num3 = "";

			phoneNumberStr = holder.orderView.phoneInput.getText().toString();
			boolean exist1 = phoneNumberStr.contains("(");
			boolean exist2 = phoneNumberStr.contains(")");
			boolean exist3 = phoneNumberStr.contains(" ");
			boolean exist4 = phoneNumberStr.contains("-");

			// An emptied field turns formatting back on for the next ten digits typed.
			if(phoneNumberStr.length() == 0) {
				holder.orderView.canEdit = true;
			}

			if (phoneNumberStr.length() == 10 && (!exist1 && !exist2 && !exist3 && !exist4)) {
				// After formatting, the local string is 14 characters long, so the later length
				// checks in this same call do not match.
				if(holder.orderView.canEdit) {
					holder.orderView.canEdit = false;
					num1 = phoneNumberStr.substring(0, 3);
					num2 = phoneNumberStr.substring(3, 6);
					num3 = phoneNumberStr.substring(6, 10);
					phoneNumberStr = String.format("(%s) %s-%s", num1, num2, num3);
					holder.orderView.phoneInput.setText(phoneNumberStr);
					holder.orderView.phoneInput.setSelection(phoneNumberStr.length());
				}
			}
			// For example, "55512345678" (11 characters) keeps its first ten digits and becomes
			// "(555) 123-4567"; with fewer than ten digits nothing changes.
			if (phoneNumberStr.length() > 10 && phoneNumberStr.length() < 13) {
				String returnText = phoneNumberStr.replaceAll("[^0-9]", "");
				if (returnText.length() == 10) {
					num1 = returnText.substring(0, 3);
					num2 = returnText.substring(3, 6);
					num3 = returnText.substring(6, 10);
					phoneNumberStr = String.format("(%s) %s-%s", num1, num2, num3);
					holder.orderView.phoneInput.setText(phoneNumberStr);
					holder.orderView.phoneInput.setSelection(phoneNumberStr.length());
				} else if (returnText.length() > 10) {
					returnText = returnText.substring(0, Math.min(returnText.length(), 10));
					num1 = returnText.substring(0, 3);
					num2 = returnText.substring(3, 6);
					num3 = returnText.substring(6, 10);
					phoneNumberStr = String.format("(%s) %s-%s", num1, num2, num3);
					holder.orderView.phoneInput.setText(phoneNumberStr);
					holder.orderView.phoneInput.setSelection(phoneNumberStr.length());
				}
			}

			// Thirteen characters means one character was deleted from a 14-character formatted
			// number.
			if (phoneNumberStr.length() == 13) {
				// Map the cursor position in the formatted text to the digits-only text
				int selectionStart = holder.orderView.phoneInput.getSelectionStart();
				// The offsets count the formatting characters before the cursor in the formatted
				// layout: four before position 10, three from 6 to 9, and one from 1 to 5. For
				// example, cursor 12 maps to digit index 8.
				if (selectionStart >= 10) {
					holder.orderView.orderTypeIndex = selectionStart - 4;
				} else if (selectionStart >= 6 && selectionStart < 10) {
					holder.orderView.orderTypeIndex = selectionStart - 3;
				} else if (selectionStart > 0 && selectionStart < 6) {
					holder.orderView.orderTypeIndex = selectionStart - 1;
				} else if (selectionStart == 0) {
					holder.orderView.orderTypeIndex = selectionStart;
				}

				// All four formatting characters still being present means a digit was deleted;
				// canEdit is set back to true so the field is formatted again once it holds ten
				// digits.
				if (exist1 && exist2 && exist3 && exist4) {
					holder.orderView.canEdit = true;
					String returnText = phoneNumberStr.replaceAll("[^0-9]", "");
					holder.orderView.phoneInput.setText(returnText);
					holder.orderView.phoneInput.setSelection(holder.orderView.orderTypeIndex);
				} else {
					// If a formatting character was deleted instead, canEdit keeps its value, so
					// the nested call formats the ten remaining digits only if canEdit was already
					// true.
					String returnText = phoneNumberStr.replaceAll("[^0-9]", "");
					holder.orderView.phoneInput.setText(returnText);
					holder.orderView.phoneInput.setSelection(holder.orderView.orderTypeIndex);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String errorTitle = "Phone Number is not existed. Please update it in My Account -> My Profile.";
			holder.orderView.phoneInput.setError(Html.fromHtml("<font color='red'>" + errorTitle + "</font>"));
			holder.orderView.phoneInput.requestFocus();
		}
	}
}
