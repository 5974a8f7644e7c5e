/*
 * Checks a new account's verification code and, on a match, opens SignUp_Details carrying the
 * sign-up screen's order and company data. The check runs only when online. Offline, the shared
 * no-connection dialog is shown and its retry button gets a listener that repeats the check and
 * the launch. Both paths read all their state from the sign-up screen, so its fields must be set
 * before the click.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;
import validation.FieldValidator;

// Checks the entered verification code and opens the new account details screen.
public class SignUp$NewAccountCodeListener
  implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// Disabled up front; only the rejection branch turns it back on. After a successful launch
		// or while offline it stays off.
		signUp.submitButton.setEnabled(false);
		if(Internet_Service.isConnected)
		{
			android.content.Intent intent;
			// Rejects empty input, a length other than 4, an empty stored code or a mismatch
			// ignoring case. For example, a stored "7Q3A" accepts "7q3a" but not "7Q3".
			if((TextFieldHelper.textMatches(codeInput, "")) || (FieldValidator.textLength(codeInput) != 4) || (signUp.otpCode.equalsIgnoreCase("")) || (!signUp.otpCode.equalsIgnoreCase(codeInput.getText().toString())))
			{
				signUp.submitButton.setEnabled(true);
				codeInput.setError("Please Enter Valid Verification Code");
			}
			else
			{
				dialog.dismiss();
				signUp.continueButton.setEnabled(true);
				intent = new Intent(signUp, SignUp_Details.class);
				// Keys are case-sensitive strings, so "Menulogin", "MOBILENUMBER" and the rest
				// must be spelled exactly as the receiving screen looks them up.
				intent.putExtra("Menulogin", signUp.menuLogin);
				int i = SignUp.DEFAULT_INDEX;
				intent.putExtra("LocationId", signUp.locationId);
				intent.putExtra("MOBILENUMBER", signUp.phoneNumber);
				intent.putExtra("COUNTRYNAME", signUp.countryName);
				intent.putExtra("KEY_COMPANYID", signUp.companyId);
				intent.putExtra("CompanyName", signUp.companyName);
				intent.putExtra("OrderType", signUp.orderType);
				intent.putExtra("TotalSum", signUp.totalSum);
				intent.putExtra("BACKDUMMY", signUp.backDummy);
				intent.putExtra("ORDER", signUp.order);
				// The ten per-item collections are sent as string array lists, each under its own
				// key.
				intent.putStringArrayListExtra("Name", signUp.itemNames);
				intent.putStringArrayListExtra("ItemTaxes", signUp.itemTaxes);
				intent.putStringArrayListExtra("itemCustomTax", signUp.itemCustomTaxes);
				intent.putStringArrayListExtra("itemCustomTaxLabel", signUp.itemCustomTaxLabels);
				intent.putStringArrayListExtra("ItemUnitQty", signUp.itemUnitQuantities);
				intent.putStringArrayListExtra("PriceType", signUp.priceTypes);
				intent.putStringArrayListExtra("UnitName", signUp.unitNames);
				intent.putStringArrayListExtra("Price", signUp.itemPrices);
				intent.putStringArrayListExtra("Quantity", signUp.itemQuantities);
				intent.putStringArrayListExtra("Id", signUp.itemIds);
				intent.putExtra("UPDATE", "NewAccount");
				signUp.startActivity(intent);
			}
		}
		else
		{
			// The no-connection dialog takes its fonts, colours, opacity and highlight from the
			// sign-up screen.
			LoadingDialog.show(signUp, signUp.fontStyle, signUp.buttonFontStyle, signUp.tabColor, signUp.buttonTextColor, signUp.buttonShadowColor, signUp.buttonOpacity, signUp.buttonHighlightColor);
			LoadingDialog.retryButton.setOnClickListener(new SignUp$NewAccountCodeListener$RetryListener(this));
			// Both handlers are set on the shared static dialog, so they replace any left by an
			// earlier check.
			LoadingDialog.dialog.setOnKeyListener(new SignUp$NewAccountCodeListener$BackKeyListener(this));
		}
	}

	public final EditText codeInput;
	public final AlertDialog dialog;
	public final SignUp signUp;

	public SignUp$NewAccountCodeListener(SignUp signup, EditText edittext, AlertDialog alertdialog)
	{
		signUp = signup;
		codeInput = edittext;
		dialog = alertdialog;
	}
}
