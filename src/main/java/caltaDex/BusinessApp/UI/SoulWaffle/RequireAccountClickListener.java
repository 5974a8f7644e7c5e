/*
 * Closes the verification dialog, then branches on the stored "Requireuseraccount" preference. If
 * it is unset or "true", the eligibility check runs. If it is "false", accountNeeded and
 * accountRequired are set to "true" and eligibleToUsePoints is cleared.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class RequireAccountClickListener implements View.OnClickListener {

	public final OrderView.OrderTouchHolder holder;

	public RequireAccountClickListener(OrderView.OrderTouchHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.orderView.verificationDialog.dismiss();

		SharedPreferences mSharedPreferences = holder.orderView.getSharedPreferences("Requireuseraccount", Context.MODE_PRIVATE);
		String requireAccount = mSharedPreferences.getString("Requireuseraccount", "");

		// A missing key reads as "" and takes the same path as "true"; any value other than "",
		// "true" or "false" only closes the dialog.
		if(requireAccount.equalsIgnoreCase("") || requireAccount.equalsIgnoreCase("true")) {
			holder.orderView.checkUserEligibility();
		} else if(requireAccount.equalsIgnoreCase("false")) {

			holder.orderView.accountNeeded = "true";
			holder.orderView.accountRequired = "true";
			holder.orderView.eligibleToUsePoints = null;
		}
	}
}
