/*
 * Handles the tap that confirms or repeats an order on the checkout screen. A static detailsLoaded
 * flag on CheckoutActivity acts as a one-shot gate. When connected, the listener copies about
 * twenty view values into the checkout activity's public fields and stores several ids in
 * SharedPreferences. It then goes one of three ways: driver tracking, a page-settings request for
 * Shipping orders, or startReorder. When offline, it shows a styled LoadingDialog whose retry
 * button gets a ConfirmClickListener that repeats the connected path.
 */
package app.menu;

import menu.CheckoutActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.mapui.LoadingDialog;

import caltaDex.BusinessApp.activity.TrackMeClass;
import caltaDex.BusinessApp.utills.Internet_Service;

import org.json.JSONObject;

import network.ServiceRequest;

public class OrderClickListener implements View.OnClickListener {
	/**
	 * The checkout activity receives the copied values; its activity, listener, phoneno and userId
	 * members are also read.
	 */
	public final CheckoutActivity checkout;
	public final TextView noteView;
	public final TextView orderIdView;
	public final TextView newOrderIdView;
	public final TextView appIdView;
	public final TextView itemNameView;
	public final TextView quantityView;
	public final TextView totalPriceView;
	public final TextView itemPriceView;
	public final TextView restaurantNameView;
	public final TextView deliveryDateView;
	public final TextView deliveryTimeView;
	public final TextView stateView;
	public final TextView entityTypeView;
	public final TextView shipLine2View;
	public final TextView shipLine211View;
	public final TextView shipState21View;
	public final TextView shipCity21View;
	public final TextView shipZip21View;
	public final TextView companyIdView;
	public final TextView locationIdView;
	public final TextView timePeriodIdView;
	public final TextView orderTypeView;
	public final Button buttonView;

	/**
	 * Views are assigned by position: textView is the note, textView2 the order id, and so on down
	 * to textView22, the order type. A caller passing them in another order would silently store
	 * text in the wrong checkout fields.
	 */
	public OrderClickListener(CheckoutActivity checkoutActivity, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, Button button) {
		this.checkout = checkoutActivity;
		this.noteView = textView;
		this.orderIdView = textView2;
		this.newOrderIdView = textView3;
		this.appIdView = textView4;
		this.itemNameView = textView5;
		this.quantityView = textView6;
		this.totalPriceView = textView7;
		this.itemPriceView = textView8;
		this.restaurantNameView = textView9;
		this.deliveryDateView = textView10;
		this.deliveryTimeView = textView11;
		this.stateView = textView12;
		this.entityTypeView = textView13;
		this.shipLine2View = textView14;
		this.shipLine211View = textView15;
		this.shipState21View = textView16;
		this.shipCity21View = textView17;
		this.shipZip21View = textView18;
		this.companyIdView = textView19;
		this.locationIdView = textView20;
		this.timePeriodIdView = textView21;
		this.orderTypeView = textView22;
		this.buttonView = button;
	}

	@Override
	public void onClick(View v) {
		// detailsLoaded is a static gate that is also shared with ResetClickListener. It is
		// cleared at once, so repeated taps are ignored until it becomes true again. Within this
		// class, only the dialog's back key sets it back to true.
		if (CheckoutActivity.detailsLoaded) {
			CheckoutActivity.detailsLoaded = false;
			if (Internet_Service.isConnected) {
				this.checkout.phoneno.getText().toString();
				this.noteView.getText().toString();
				this.checkout.orderId = this.orderIdView.getText().toString();
				this.checkout.newOrderId = this.newOrderIdView.getText().toString();
				this.checkout.appId = this.appIdView.getText().toString();
				this.checkout.itemName = this.itemNameView.getText().toString();
				this.checkout.quantity = this.quantityView.getText().toString();
				this.checkout.totalPrice = this.totalPriceView.getText().toString();
				this.checkout.itemPrice = this.itemPriceView.getText().toString();
				this.checkout.restaurantName = this.restaurantNameView.getText().toString();
				this.checkout.deliveryDate = this.deliveryDateView.getText().toString();
				this.checkout.orderTime = this.deliveryTimeView.getText().toString();
				this.checkout.stateName = this.stateView.getText().toString();
				this.checkout.entityType = this.entityTypeView.getText().toString();
				String deliveryDate = this.checkout.deliveryDate;
				String deliveryTime = this.checkout.orderTime;
				this.checkout.shipLine2 = this.shipLine2View.getText().toString();
				this.checkout.shipLine211 = this.shipLine211View.getText().toString();
				this.checkout.shipState21 = this.shipState21View.getText().toString();
				this.checkout.shipCity21 = this.shipCity21View.getText().toString();
				this.checkout.shipZip21 = this.shipZip21View.getText().toString();
				this.checkout.shipPhone21 = this.checkout.phoneno.getText().toString();
				this.checkout.companyId = this.companyIdView.getText().toString();
				this.checkout.locationId = this.locationIdView.getText().toString();
				this.checkout.timePeriodId = this.timePeriodIdView.getText().toString();
				this.checkout.orderStatusText = this.orderTypeView.getText().toString();
				// Android runs the editor's clear before its puts on commit, so the ORDERTYPE file
				// keeps only the ORDERTYPE key.
				SharedPreferences sharedPrefs = this.checkout.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("ORDERTYPE", this.checkout.orderStatusText);
				editor.clear();
				editor.commit();
				// The order type is mirrored in memory on the OrderSession singleton.
				OrderSession.instance().orderType = this.checkout.orderStatusText;
				// AppId and CompanyId are added to Homesettings, and that file's other keys are
				// left in place.
				SharedPreferences prefs = this.checkout.activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("AppId", this.checkout.appId);
				edit.putString("CompanyId", this.checkout.companyId);
				edit.commit();
				String username = this.checkout.userId;
				// The location id is stored under "locationid" in the RestaurantName&Icon
				// preferences.
				SharedPreferences prefs3 = this.checkout.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit3 = prefs3.edit();
				edit3.putString("locationid", this.checkout.locationId);
				edit3.commit();
				String trackDriver1 = "Track Driver";
				// A label matching "Track Driver" opens tracking. Otherwise an order type equal to
				// "Shipping", ignoring case, sends a request, and any other type starts a reorder
				// at once.
				if (TextViewMatcher.textEquals(this.buttonView, trackDriver1)) {
					// The file is emptied by the first apply and FROMWHICHCLASS is written by the
					// second, so it holds only that key.
					SharedPreferences prefs1 = this.checkout.activity.getSharedPreferences("TrackMeClass", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit1 = prefs1.edit();
					edit1.clear();
					edit1.apply();
					String fromwhichclass = "Reorder";
					edit1.putString("FROMWHICHCLASS", fromwhichclass);
					edit1.apply();
					// TrackMeClass receives the order id and the "Reorder" source tag as extras,
					// as well as through the preferences.
					Intent intent1_track = new Intent(this.checkout.activity, TrackMeClass.class);
					intent1_track.putExtra("Orderid", this.checkout.orderId);
					intent1_track.putExtra("FROMWHICHCLASS", fromwhichclass);
					this.checkout.activity.startActivity(intent1_track);
				} else if (this.checkout.orderStatusText.equalsIgnoreCase("Shipping")) {
					// Shipping orders first load the shipping page settings
					try {
						// The request carries the AppId and asks for the "Order" page's settings.
						// The reply arrives asynchronously, so this path does not call
						// startReorder itself.
						JSONObject request = new JSONObject();
						request.put("AppId", this.checkout.appId);
						request.put("GetAction", "GetPageSettingsByPageType");
						request.put("PageName", "Order");
						request.put("Id", "00000000-0000-0000-0000-000000000000");
						// The result goes to checkout.listener under the
						// "GetShippingPageSettingsByPageType" tag, which that listener uses to
						// tell the reply apart.
						new ServiceRequest()
								.send(this.checkout.listener, request,
								"MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY",
								"GetShippingPageSettingsByPageType");
					} catch (Exception e) {
						// If building or sending the request fails, the error is only printed and
						// detailsLoaded stays false.
						e.printStackTrace();
					}
				} else {
					// Every order type other than Shipping goes straight to startReorder.
					this.checkout.startReorder();
				}
			} else {
				// This is the offline path. Styling for the dialog is read from Homesettings, and
				// any missing key gives an empty string.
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
				// The retry button gets a ConfirmClickListener holding this instance, so a retry
				// reuses these same views and this button.
				LoadingDialog.retryButton.setOnClickListener(new ConfirmClickListener(this));
				LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
						// Back key re-enables the button and closes the dialog
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							CheckoutActivity.detailsLoaded = true;
							LoadingDialog.dialog.dismiss();
						}
						// Returning true for every key means the dialog consumes all key events,
						// and only back has any effect.
						return true;
					}
				});
			}
		}
	}
}
