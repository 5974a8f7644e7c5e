/*
 * Runs the checkout step from the address screen. When online, it uses the static deliveryAllowed
 * flag as a one-shot gate and stores the location and user ids on the fragment. It then routes by
 * the saved order type and the category's ViewOnly value to the order-type popup, the shipping
 * item fetch or item details. When offline, it shows the styled loading dialog, whose retry button
 * reruns the same routing once connected and whose back key reopens the gate.
 */
package app.menu2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.HashMap;

import app.menu.AppSettings;
import app.mapui.LoadingDialog;

public class CheckoutClickListener2 implements View.OnClickListener
{
	public final AddressFragment owner;
	public final HashMap options;

	public CheckoutClickListener2(AddressFragment owner, HashMap options) {
		this.owner = owner;
		this.options = options;
	}
	
    public void onClick(final View view) {

        // These style values are only used to draw the offline dialog; missing keys come back as
        // empty strings.
        SharedPreferences stylesPref = owner.hostActivity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        final String bodyFont = stylesPref.getString("PageStylesBodyFont", "");
        final String buttonTextFont = stylesPref.getString("PageStylesButtonTextFont", "");
        final String buttonColor = stylesPref.getString("PageStylesButtonColor", "");
        final String buttonTextColor = stylesPref.getString("PageStylesButtonTextColor", "");
        final String buttonShadowColor = stylesPref.getString("PageStylesButtonShadowColor", "");
        final String buttonOpacity = stylesPref.getString("PageStylesButtonOpacity", "");
        final String buttonHighlightColor = stylesPref.getString("PageStylesButtonHighlightColor", "");

        if (Internet_Service.isConnected) {

            if (AddressFragment.deliveryAllowed) {

                // Cleared before any routing, so a second tap does nothing until the flag is set
                // back to true, for example by the back key in the offline dialog below.
                AddressFragment.deliveryAllowed = false;
                SharedPreferences restaurantNamePref = owner.hostActivity
                        .getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                owner.restaurantLocationId = restaurantNamePref.getString("locationid", "");

                SharedPreferences userDetailsPref = owner.hostActivity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                owner.userId = userDetailsPref.getString("UserId", "");

                SharedPreferences orderTypePref = owner.hostActivity
                        .getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                // A null default lets TextUtils.isEmpty below treat a missing order type and an
                // empty one alike.
                String orderType = orderTypePref.getString("ORDERTYPE", null);

                final SharedPreferences pref = owner.hostActivity
                        .getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
                // Defaults to true, so routing proceeds when the flag was never saved; when it is
                // false nothing further happens on this tap.
                boolean canMakeOrders = pref.getBoolean("SHOWPOPUP", true);

                AppSettings.instance();

                if (canMakeOrders) {

                    // Only a ViewOnly value that is neither empty nor "true" (any case) reaches
                    // the order-type choice; empty or "true" go straight to item details.
                    if (!owner.categoryInfo.get("ViewOnly").equalsIgnoreCase("")
                            && !owner.categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {

                        // No saved order type opens the popup; "Shipping" (any case) fetches item
                        // details with the shipping type from AppSettings; any other type opens
                        // item details directly.
                        if (TextUtils.isEmpty(orderType)) {
                            
                            AddressFragment.showOrderTypePopup(owner, owner.hostActivity, options);

                        } else if (orderType.equalsIgnoreCase("Shipping")) {

                            AddressFragment.fetchItemDetails(owner, owner.hostActivity,
                                    options, owner.orderTypeDialog, AppSettings.shippingType);
                        } else {
                            AddressFragment.openItemDetails(owner, options);
                        }
                    } else {
                    	AddressFragment.openItemDetails(owner, options);
                    }
                }
            }
        } else {

        	// retryButton and dialog are static members of LoadingDialog, read right after this
        	// call to attach the listeners below.
        	LoadingDialog.show(owner.hostActivity, bodyFont, buttonTextFont, buttonColor,
        			buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

        	LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Still offline on retry: the tap does nothing and the dialog stays open.
                    if (Internet_Service.isConnected) {

                    	// The dialog is cancelled before routing; the rest repeats the online
                    	// branch above step for step.
                    	LoadingDialog.dialog.cancel();
                        
                        if (AddressFragment.deliveryAllowed) {

                            AddressFragment.deliveryAllowed = false;
                            SharedPreferences restaurantNamePref = owner.hostActivity
                                    .getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                            owner.restaurantLocationId = restaurantNamePref.getString("locationid", "");

                            SharedPreferences userDetailsPref = owner.hostActivity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                            owner.userId = userDetailsPref.getString("UserId", "");

                            SharedPreferences orderTypePref = owner.hostActivity
                                    .getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            String orderType = orderTypePref.getString("ORDERTYPE", null);

                            final SharedPreferences pref = owner.hostActivity
                                    .getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
                            boolean canMakeOrders = pref.getBoolean("SHOWPOPUP", true);

                            AppSettings.instance();

                            if (canMakeOrders) {

                                if (!owner.categoryInfo.get("ViewOnly").equalsIgnoreCase("")
                                        && !owner.categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {

                                    if (TextUtils.isEmpty(orderType)) {
                                        
                                        AddressFragment.showOrderTypePopup(owner, owner.hostActivity, options);

                                    } else if (orderType.equalsIgnoreCase("Shipping")) {

                                        AddressFragment.fetchItemDetails(owner, owner.hostActivity,
                                                options, owner.orderTypeDialog, AppSettings.shippingType);

                                    } else {
                                        AddressFragment.openItemDetails(owner, options);
                                    }
                                } else {
                                	AddressFragment.openItemDetails(owner, options);
                                }
                            }
                        }
                    }
                }
            });

        	LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Back reopens the deliveryAllowed gate so a later checkout tap can run again.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        AddressFragment.deliveryAllowed = true;
                        LoadingDialog.dialog.dismiss();
                    }
                    // Returning true for every key consumes all key events while the dialog is
                    // open, not only back.
                    return true;
                }
            });	         
        }
    }
}
