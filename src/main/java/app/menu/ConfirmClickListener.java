/*
 * Retries the checkout-order tap after the network was down. OrderClickListener installs this as
 * the retry button's listener on the shared LoadingDialog. When the device is connected again, it
 * closes that dialog and copies the current text of the OrderClickListener's views into the
 * checkout activity. It then saves the order type, app, company and location ids to
 * SharedPreferences. Finally it either opens driver tracking or starts a reorder, depending on the
 * label of the held button.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.mapui.LoadingDialog;

import caltaDex.BusinessApp.activity.TrackMeClass;
import caltaDex.BusinessApp.utills.Internet_Service;

public class ConfirmClickListener implements View.OnClickListener {
	/**
	 * Every value is read through this reference: the views, checkout activity and button that
	 * OrderClickListener was built with. A retry therefore reads the screen as it is at retry
	 * time, not as it was at the first tap.
	 */
	public final OrderClickListener orderClick;

	public ConfirmClickListener(OrderClickListener orderClickListener) {
		this.orderClick = orderClickListener;
	}

	@Override
	public void onClick(View v) {
		// While still offline the tap does nothing and the dialog stays up. The user can tap retry
		// again or press back, which is handled by the key listener that OrderClickListener set on
		// the dialog.
		if (Internet_Service.isConnected) {
			// The dialog is the static one OrderClickListener showed. It is cancelled first, so it
			// is gone before tracking or the reorder begins.
			LoadingDialog.dialog.cancel();
			orderClick.checkout.phoneno.getText().toString();
			orderClick.noteView.getText().toString();
			// Each view's text is copied into a public checkout field that later steps read. For
			// example, orderId goes into the tracking intent. The ship phone comes from the
			// checkout's own phoneno field, not from a held view.
			orderClick.checkout.orderId = orderClick.orderIdView.getText().toString();
			orderClick.checkout.newOrderId = orderClick.newOrderIdView.getText().toString();
			orderClick.checkout.appId = orderClick.appIdView.getText().toString();
			orderClick.checkout.itemName = orderClick.itemNameView.getText().toString();
			orderClick.checkout.quantity = orderClick.quantityView.getText().toString();
			orderClick.checkout.totalPrice = orderClick.totalPriceView.getText().toString();
			orderClick.checkout.itemPrice = orderClick.itemPriceView.getText().toString();
			orderClick.checkout.restaurantName = orderClick.restaurantNameView.getText().toString();
			orderClick.checkout.deliveryDate = orderClick.deliveryDateView.getText().toString();
			orderClick.checkout.orderTime = orderClick.deliveryTimeView.getText().toString();
			orderClick.checkout.stateName = orderClick.stateView.getText().toString();
			orderClick.checkout.entityType = orderClick.entityTypeView.getText().toString();
			String deliveryDate = orderClick.checkout.deliveryDate;
			String deliveryTime = orderClick.checkout.orderTime;
			orderClick.checkout.shipLine2 = orderClick.shipLine2View.getText().toString();
			orderClick.checkout.shipLine211 = orderClick.shipLine211View.getText().toString();
			orderClick.checkout.shipState21 = orderClick.shipState21View.getText().toString();
			orderClick.checkout.shipCity21 = orderClick.shipCity21View.getText().toString();
			orderClick.checkout.shipZip21 = orderClick.shipZip21View.getText().toString();
			orderClick.checkout.shipPhone21 = orderClick.checkout.phoneno.getText().toString();
			orderClick.checkout.companyId = orderClick.companyIdView.getText().toString();
			orderClick.checkout.locationId = orderClick.locationIdView.getText().toString();
			orderClick.checkout.timePeriodId = orderClick.timePeriodIdView.getText().toString();
			orderClick.checkout.orderStatusText = orderClick.orderTypeView.getText().toString();
			// Android applies an editor's clear before its puts on commit, whatever order they
			// were called in. So this file ends up holding only the ORDERTYPE key.
			SharedPreferences sharedPrefs = orderClick.checkout.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putString("ORDERTYPE", orderClick.checkout.orderStatusText);
			editor.clear();
			editor.commit();
			// The same order type is kept in memory on the OrderSession singleton.
			OrderSession.instance().orderType = orderClick.checkout.orderStatusText;
			// AppId and CompanyId are added to Homesettings without clearing it, so other settings
			// in that file are kept.
			SharedPreferences prefs = orderClick.checkout.activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("AppId", orderClick.checkout.appId);
			edit.putString("CompanyId", orderClick.checkout.companyId);
			edit.commit();
			String username = orderClick.checkout.userId;
			SharedPreferences prefs3 = orderClick.checkout.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit3 = prefs3.edit();
			edit3.putString("locationid", orderClick.checkout.locationId);
			edit3.commit();
			String trackDriver1 = "Track Driver";
			// The button's label picks the path. A label matching "Track Driver" per
			// TextViewMatcher.textEquals opens tracking; any other label starts a reorder.
			if (TextViewMatcher.textEquals(orderClick.buttonView, trackDriver1)) {
				SharedPreferences prefs1 = orderClick.checkout.activity.getSharedPreferences("TrackMeClass", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit1 = prefs1.edit();
				// The first apply empties the TrackMeClass file, and the second writes
				// FROMWHICHCLASS, so only that key remains.
				edit1.clear();
				edit1.apply();
				String fromwhichclass = "Reorder";
				edit1.putString("FROMWHICHCLASS", fromwhichclass);
				edit1.apply();
				// The order id and the "Reorder" source tag are also passed as intent extras.
				Intent intent1_track = new Intent(orderClick.checkout.activity, TrackMeClass.class);
				intent1_track.putExtra("Orderid", orderClick.checkout.orderId);
				intent1_track.putExtra("FROMWHICHCLASS", fromwhichclass);
				orderClick.checkout.activity.startActivity(intent1_track);
			} else {
				// No Shipping check is made here: every order that is not tracked goes straight to
				// startReorder.
				orderClick.checkout.startReorder();
			}
		}
	}
}
