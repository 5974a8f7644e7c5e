/*
 * Repeats the new-account code check after the connection returns, then opens the account details
 * screen with the sign-up screen's state. It closes the shared no-connection dialog before
 * checking. An invalid code re-enables submit and marks the field. A valid one dismisses the code
 * dialog, enables continue and starts SignUp_Details with the location, phone, country, company,
 * order and per-item data.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.content.Intent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;
import validation.FieldValidator;

// Retry button of the no-connection dialog shown while checking a new account's code.
public class SignUp$NewAccountCodeListener$RetryListener
  implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// While still offline, a click does nothing and the no-connection dialog stays open for
		// another try.
		if(Internet_Service.isConnected)
		{
			LoadingDialog.dialog.cancel();
			android.content.Intent intent;
			// This is the same test as the wrapped listener: the field is non-empty and exactly 4
			// characters, a stored code is present, and the two match ignoring case.
			if((TextFieldHelper.textMatches(outerOn.codeInput, "")) || (FieldValidator.textLength(outerOn.codeInput) != 4) || (outerOn.signUp.otpCode.equalsIgnoreCase("")) || (!outerOn.signUp.otpCode.equalsIgnoreCase(outerOn.codeInput.getText().toString())))
			{
				outerOn.signUp.submitButton.setEnabled(true);
				outerOn.codeInput.setError("Please Enter Valid Verification Code");
			}
			else
			{
				outerOn.dialog.dismiss();
				outerOn.signUp.continueButton.setEnabled(true);
				// Every extra is read from the sign-up screen's fields at the moment of the retry,
				// so changes made while offline are carried over.
				intent = new Intent(outerOn.signUp, SignUp_Details.class);
				intent.putExtra("Menulogin", outerOn.signUp.menuLogin);
				int i = SignUp.DEFAULT_INDEX;
				intent.putExtra("LocationId", outerOn.signUp.locationId);
				intent.putExtra("MOBILENUMBER", outerOn.signUp.phoneNumber);
				intent.putExtra("COUNTRYNAME", outerOn.signUp.countryName);
				intent.putExtra("KEY_COMPANYID", outerOn.signUp.companyId);
				intent.putExtra("CompanyName", outerOn.signUp.companyName);
				intent.putExtra("OrderType", outerOn.signUp.orderType);
				intent.putExtra("TotalSum", outerOn.signUp.totalSum);
				intent.putExtra("BACKDUMMY", outerOn.signUp.backDummy);
				intent.putExtra("ORDER", outerOn.signUp.order);
				intent.putStringArrayListExtra("Name", outerOn.signUp.itemNames);
				intent.putStringArrayListExtra("ItemTaxes", outerOn.signUp.itemTaxes);
				intent.putStringArrayListExtra("itemCustomTax", outerOn.signUp.itemCustomTaxes);
				intent.putStringArrayListExtra("itemCustomTaxLabel", outerOn.signUp.itemCustomTaxLabels);
				intent.putStringArrayListExtra("ItemUnitQty", outerOn.signUp.itemUnitQuantities);
				intent.putStringArrayListExtra("PriceType", outerOn.signUp.priceTypes);
				intent.putStringArrayListExtra("UnitName", outerOn.signUp.unitNames);
				intent.putStringArrayListExtra("Price", outerOn.signUp.itemPrices);
				intent.putStringArrayListExtra("Quantity", outerOn.signUp.itemQuantities);
				intent.putStringArrayListExtra("Id", outerOn.signUp.itemIds);
				// The UPDATE extra gets the fixed value NewAccount, the same as on the listener's
				// own path.
				intent.putExtra("UPDATE", "NewAccount");
				// startActivity leaves the sign-up screen in place beneath the details screen.
				outerOn.signUp.startActivity(intent);
			}
		}
	}

	public final SignUp$NewAccountCodeListener outerOn;

	public SignUp$NewAccountCodeListener$RetryListener(SignUp$NewAccountCodeListener listener)
	{
		outerOn = listener;
	}
}
