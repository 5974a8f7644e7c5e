/*
 * On a tap, decides whether the item opens its details, asks for an order type or fetches shipping
 * details, using the ORDERTYPE and CANMAKEORDERS preferences and the item's ViewOnly flag. The
 * static MenuItemAdapter.dialogEnabled flag gates the whole flow: it is cleared before acting so
 * repeated taps do nothing, and the back key in the offline dialog sets it again. While offline, a
 * styled LoadingDialog is shown, and its retry button runs the same decision once the connection
 * flag is true.
 */
package app.menu2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import app.menu.AppSettings;

import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.HashMap;

// Starts an order for the item, or offers a retry dialog while there is no connection.
public class OrderButtonClickListener implements View.OnClickListener {

    public final MenuItemAdapter owner;
    /**
     * A raw map handed unchanged to whichever MenuItemAdapter method handles the tap.
     */
    public final HashMap params;

    public OrderButtonClickListener(MenuItemAdapter owner, HashMap params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        // These styles are used only to dress the offline dialog.
        SharedPreferences sharedPreferences = owner.host.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

        String bodyFont = sharedPreferences.getString("PageStylesBodyFont", "");
        String dialogTextFont = sharedPreferences.getString("PageStylesButtonTextFont", "");
        String dialogButton1Color = sharedPreferences.getString("PageStylesButtonColor", "");
        String dialogTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
        String buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
        String buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
        String highlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");

        // Connectivity comes from the static Internet_Service.isConnected flag, not from a fresh
        // check.
        if (Internet_Service.isConnected) {
            if (MenuItemAdapter.dialogEnabled == true) {
                // Cleared before any work, so a second tap is ignored until something sets the
                // flag back to true.
                MenuItemAdapter.dialogEnabled = false;
                SharedPreferences shared = owner.host.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                owner.locationId = shared.getString("locationid", "");
                SharedPreferences shared3 = owner.host.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                // owner.totalDistance receives the signed-in user's UserId, or "" when none is
                // stored.
                owner.totalDistance = shared3.getString("UserId", "");

                SharedPreferences settings = owner.host.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                String orderstatus = settings.getString("ORDERTYPE", null);
                // With no stored value ordering is allowed (default true); when it is false the
                // tap does nothing beyond clearing the flag.
                boolean canmakeorders = owner.host.getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE).getBoolean("SHOWPOPUP", true);
                AppSettings.instance();
                if (canmakeorders) {
                    // Checks run in this order: a ViewOnly of "" or "true" opens details;
                    // otherwise no stored order type shows the order type popup; otherwise
                    // "Shipping" fetches details with AppSettings.shippingData; any other type
                    // opens details. The item must have a ViewOnly key, because its value is
                    // dereferenced.
                    if (owner.item.get("ViewOnly").equalsIgnoreCase("") || owner.item.get("ViewOnly").equalsIgnoreCase("true")) {
                        MenuItemAdapter.openItemDetails(owner, params);
                    } else if (TextUtils.isEmpty(orderstatus)) {
                        MenuItemAdapter.showOrderTypePopup(owner, owner.host, params);
                    } else if (orderstatus.equalsIgnoreCase("Shipping")) {
                        MenuItemAdapter.fetchItemDetails(owner, owner.host, params, owner.dialog, AppSettings.shippingData);
                    } else {
                        MenuItemAdapter.openItemDetails(owner, params);
                    }
                }
            }
        } else {
            // The dialog is styled from the page styles read above.
            LoadingDialog.show(owner.host, bodyFont, dialogTextFont, dialogButton1Color, dialogTextColor, buttonShadowColor,
                    buttonOpacity, highlightColor);

            LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    // A retry while the flag is still false does nothing and leaves the dialog
                    // open.
                    if (Internet_Service.isConnected) {
                        LoadingDialog.dialog.cancel();
                        if (MenuItemAdapter.dialogEnabled == true) {

                            // These are the same steps as the online path, so changing one means
                            // changing both.
                            MenuItemAdapter.dialogEnabled = false;

                            SharedPreferences shared = owner.host.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                            owner.locationId = shared.getString("locationid", "");
                            SharedPreferences shared3 = owner.host.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                            owner.totalDistance = shared3.getString("UserId", "");

                            SharedPreferences settings = owner.host.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            String orderstatus = settings.getString("ORDERTYPE", null);
                            boolean canmakeorders = owner.host.getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE).getBoolean("SHOWPOPUP", true);
                            AppSettings.instance();
                            if (canmakeorders) {
                                if (owner.item.get("ViewOnly").equalsIgnoreCase("") || owner.item.get("ViewOnly").equalsIgnoreCase("true")) {
                                    MenuItemAdapter.openItemDetails(owner, params);
                                } else if (TextUtils.isEmpty(orderstatus)) {
                                    MenuItemAdapter.showOrderTypePopup(owner, owner.host, params);
                                } else if (orderstatus.equalsIgnoreCase("Shipping")) {
                                    MenuItemAdapter.fetchItemDetails(owner, owner.host, params, owner.dialog, AppSettings.shippingData);
                                } else {
                                    MenuItemAdapter.openItemDetails(owner, params);
                                }
                            }
                        }
                    }

                }
            });
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back sets dialogEnabled again, so a later tap can run the flow.
                        MenuItemAdapter.dialogEnabled = true;
                        LoadingDialog.dialog.dismiss();
                    }
                    // Every key is consumed, not only back, so other keys never reach the dialog.
                    return true;
                }
            });

        }
    }
}
