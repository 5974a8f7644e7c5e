/*
 * Retries the reset tap after the network was down. ResetClickListener installs this on the
 * LoadingDialog's retry button. When connected, it cancels the dialog and copies the same sixteen
 * views held by that listener into the checkout activity. It then calls loadOrderDetails; while
 * still offline, the tap does nothing.
 */
package app.menu;

import android.view.View;

import app.mapui.LoadingDialog;

import caltaDex.BusinessApp.utills.Internet_Service;

public class ResetConfirmListener implements View.OnClickListener {
	/**
	 * The views and checkout activity are read through this reference, so the values come from the
	 * screen at retry time.
	 */
	public final ResetClickListener resetClick;

	public ResetConfirmListener(ResetClickListener resetClickListener) {
		this.resetClick = resetClickListener;
	}

	@Override
	public void onClick(View v) {
		if (Internet_Service.isConnected) {
			// The shared static dialog is cancelled before the fields are copied and the details
			// are reloaded.
			LoadingDialog.dialog.cancel();
			this.resetClick.checkout.restaurantName = this.resetClick.restaurantNameView.getText().toString();
			this.resetClick.checkout.deliveryDate = this.resetClick.deliveryDateView.getText().toString();
			this.resetClick.checkout.orderTime = this.resetClick.deliveryTimeView.getText().toString();
			this.resetClick.checkout.shipLine2 = this.resetClick.shipLine2View.getText().toString();
			this.resetClick.checkout.shipLine211 = this.resetClick.shipLine211View.getText().toString();
			this.resetClick.checkout.shipState21 = this.resetClick.shipState21View.getText().toString();
			this.resetClick.checkout.shipCity21 = this.resetClick.shipCity21View.getText().toString();
			this.resetClick.checkout.shipZip21 = this.resetClick.shipZip21View.getText().toString();
			this.resetClick.checkout.totalPrice = this.resetClick.totalPriceView.getText().toString();
			this.resetClick.checkout.entityType = this.resetClick.entityTypeView.getText().toString();
			// As in ResetClickListener, the ship phone comes from the held view, not from the
			// checkout's phoneno field.
			this.resetClick.checkout.shipPhone21 = this.resetClick.shipPhoneView.getText().toString();
			this.resetClick.checkout.orderId = this.resetClick.orderIdView.getText().toString();
			this.resetClick.checkout.newOrderId = this.resetClick.newOrderIdView.getText().toString();
			this.resetClick.checkout.timePeriodId = this.resetClick.timePeriodIdView.getText().toString();
			this.resetClick.checkout.locationId = this.resetClick.locationIdView.getText().toString();
			this.resetClick.checkout.appId = this.resetClick.appIdView.getText().toString();
			OrderSession.instance();
			String username = this.resetClick.checkout.userId;
			this.resetClick.checkout.loadOrderDetails();
		}
	}
}
