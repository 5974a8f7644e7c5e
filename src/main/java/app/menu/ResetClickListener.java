/*
 * Handles the tap that reloads order details on the checkout screen. It shares CheckoutActivity's
 * static detailsLoaded gate with OrderClickListener, so only one tap is accepted until the gate is
 * reopened. When connected, it copies sixteen view values into the checkout activity's fields and
 * then calls loadOrderDetails. When offline, it shows a styled LoadingDialog whose retry button
 * gets a ResetConfirmListener that repeats the connected path.
 */
package app.menu;

import menu.CheckoutActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.mapui.LoadingDialog;

import caltaDex.BusinessApp.utills.Internet_Service;

public class ResetClickListener implements View.OnClickListener {
	public final CheckoutActivity checkout;
	public final TextView restaurantNameView;
	public final TextView deliveryDateView;
	public final TextView deliveryTimeView;
	public final TextView shipLine2View;
	public final TextView shipLine211View;
	public final TextView shipState21View;
	public final TextView shipCity21View;
	public final TextView shipZip21View;
	public final TextView totalPriceView;
	public final TextView entityTypeView;
	public final TextView shipPhoneView;
	public final TextView orderIdView;
	public final TextView newOrderIdView;
	public final TextView timePeriodIdView;
	public final TextView locationIdView;
	public final TextView appIdView;

	/**
	 * Views map to fields by position, from textView (restaurant name) to textView16 (app id).
	 * Swapping any two arguments stores text in the wrong checkout field without any error.
	 */
	public ResetClickListener(CheckoutActivity checkoutActivity, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16) {
		this.checkout = checkoutActivity;
		this.restaurantNameView = textView;
		this.deliveryDateView = textView2;
		this.deliveryTimeView = textView3;
		this.shipLine2View = textView4;
		this.shipLine211View = textView5;
		this.shipState21View = textView6;
		this.shipCity21View = textView7;
		this.shipZip21View = textView8;
		this.totalPriceView = textView9;
		this.entityTypeView = textView10;
		this.shipPhoneView = textView11;
		this.orderIdView = textView12;
		this.newOrderIdView = textView13;
		this.timePeriodIdView = textView14;
		this.locationIdView = textView15;
		this.appIdView = textView16;
	}

	@Override
	public void onClick(View v) {
		// The gate is closed on the first tap, so later taps do nothing until something sets
		// detailsLoaded back to true. In this class, that is only the dialog's back key.
		if (CheckoutActivity.detailsLoaded) {
			CheckoutActivity.detailsLoaded = false;
			if (Internet_Service.isConnected) {
				// Unlike the order path, the ship phone here comes from a held view, and no
				// preferences are written.
				this.checkout.restaurantName = this.restaurantNameView.getText().toString();
				this.checkout.deliveryDate = this.deliveryDateView.getText().toString();
				this.checkout.orderTime = this.deliveryTimeView.getText().toString();
				this.checkout.shipLine2 = this.shipLine2View.getText().toString();
				this.checkout.shipLine211 = this.shipLine211View.getText().toString();
				this.checkout.shipState21 = this.shipState21View.getText().toString();
				this.checkout.shipCity21 = this.shipCity21View.getText().toString();
				this.checkout.shipZip21 = this.shipZip21View.getText().toString();
				this.checkout.totalPrice = this.totalPriceView.getText().toString();
				this.checkout.entityType = this.entityTypeView.getText().toString();
				this.checkout.shipPhone21 = this.shipPhoneView.getText().toString();
				this.checkout.orderId = this.orderIdView.getText().toString();
				this.checkout.newOrderId = this.newOrderIdView.getText().toString();
				this.checkout.timePeriodId = this.timePeriodIdView.getText().toString();
				this.checkout.locationId = this.locationIdView.getText().toString();
				this.checkout.appId = this.appIdView.getText().toString();
				OrderSession.instance();
				String username = this.checkout.userId;
				// loadOrderDetails is called only after all sixteen fields have been set.
				this.checkout.loadOrderDetails();
			} else {
				// While offline, the dialog is styled from Homesettings, with an empty string for
				// any missing key.
				SharedPreferences settings = this.checkout.activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
				String font = settings.getString("HeaderFontStyle", "");
				String buttonfont = settings.getString("ButtonFontStyle", "");
				String fontstyle = settings.getString("FontStyle", "");
				String buttoncolor = settings.getString("TabColor", "");
				String buttontextcolor = settings.getString("ButtonTextColor", "");
				String buttonshadowcolor = settings.getString("ButtonShadowColor", "");
				String buttonopacity = settings.getString("ButtonOpacity", "");
				String buttonhighlightcolor = settings.getString("ButtonHighlightColor", "");
				LoadingDialog.show(this.checkout.activity, fontstyle, buttonfont, buttoncolor, buttontextcolor, buttonshadowcolor, buttonopacity, buttonhighlightcolor);
				// The retry button gets a ResetConfirmListener holding this instance, so a retry
				// reads these same views again.
				LoadingDialog.retryButton.setOnClickListener(new ResetConfirmListener(this));
				LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
						// Back key re-enables the button and closes the dialog
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							CheckoutActivity.detailsLoaded = true;
							LoadingDialog.dialog.dismiss();
						}
						// Every key is consumed, but only back reopens the gate and dismisses the
						// dialog.
						return true;
					}
				});
			}
		}
	}
}
