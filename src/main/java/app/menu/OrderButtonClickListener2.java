package app.menu;

import app.menu2.MenuItemAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.HashMap;

/**
 * Routes an order tap to item details or the order-type dialog, or shows a connection dialog when
 * offline.
 */
public class OrderButtonClickListener2 implements View.OnClickListener {
    public final MenuItemAdapter owner;
    public final HashMap extras;

    public OrderButtonClickListener2(MenuItemAdapter owner, HashMap extras) {
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences = owner.activity.getSharedPreferences
                ("PageStyles", Context.MODE_PRIVATE);
        String bodyFont = preferences.getString("PageStylesBodyFont", "");
        String tapString = preferences.getString("PageStylesButtonTextFont",
                "");
        String tapStyle = preferences.getString("PageStylesButtonColor", "");
        String textButton = preferences.getString("PageStylesButtonTextColor",
                "");
        String borderColor = preferences.getString
                ("PageStylesButtonShadowColor", "");
        String tapTapStyle = preferences.getString
                ("PageStylesButtonOpacity", "");
        String buttonHighlight = preferences.getString
                ("PageStylesButtonHighlightColor", "");
        // The offline branch reruns this same routing from the retry button once a connection is
        // back.
        if (Internet_Service.m) {
            // Acts as a one-shot guard: cleared here so repeated taps do nothing until it is set
            // true again.
            if (MenuItemAdapter.deliveryEnabled) {
                MenuItemAdapter.deliveryEnabled = false;
                SharedPreferences settings = owner.activity.getSharedPreferences
                        ("RestaurantName&Icon", Context.MODE_PRIVATE);

                owner.locationId = settings.getString("locationid", "");
                SharedPreferences deliveryPreferences = owner.activity.getSharedPreferences
                        ("SigninUserdetails", Context.MODE_PRIVATE);
                // The signed-in user id is stored in the field named totalDistance.
                owner.totalDistance = deliveryPreferences.getString("UserId", "");
                SharedPreferences orderTypePreferences = owner.activity.getSharedPreferences
                        ("ORDERTYPE", Context.MODE_PRIVATE);
                String orderTypeString = orderTypePreferences.getString("ORDERTYPE", null);
                SharedPreferences showPopUpPreferences = owner.activity.getSharedPreferences
                        ("CANMAKEORDERS", Context.MODE_PRIVATE);
                // Defaults to true, so routing runs when the flag was never saved.
                boolean showPopup = showPopUpPreferences.getBoolean("SHOWPOPUP", true);
                AppSettings.instance();
                if (showPopup) {
                    // An empty or "true" ViewOnly opens details with no order type; a missing key
                    // throws.
                    if (owner.selectedItem.get("ViewOnly").equalsIgnoreCase("") || owner.selectedItem.get("ViewOnly").equalsIgnoreCase("true")) {
                        MenuItemAdapter.openItemDetails(owner, extras);
                    } else {
                        // No saved order type means the user must pick one first.
                        if (TextUtils.isEmpty(orderTypeString)) {
                            MenuItemAdapter.showOrderTypeDialog(owner, owner.activity, extras);
                        } else {
                            // Only "Shipping", case-insensitively, loads details with the global
                            // order type; every other type opens details directly.
                            if (orderTypeString.equalsIgnoreCase("Shipping")) {
                                MenuItemAdapter.loadItemDetails(owner, owner.activity, extras, owner.loadingDialog, AppSettings.orderType);
                            } else {
                                MenuItemAdapter.openItemDetails(owner, extras);
                            }
                        }
                    }
                }
            }
        } else {
            // Shows a retry dialog styled from saved page styles; empty strings come in for unset
            // styles.
            LoadingDialog.show(owner.activity, bodyFont, tapString, tapStyle, textButton, borderColor, tapTapStyle, buttonHighlight);
            LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Still offline: the tap does nothing and the dialog stays open.
                    if (Internet_Service.m) {
                        LoadingDialog.dialog.cancel();
                        if (MenuItemAdapter.deliveryEnabled) {
                            MenuItemAdapter.deliveryEnabled = false;
                            SharedPreferences settings = owner.activity.getSharedPreferences
                                    ("RestaurantName&Icon", Context.MODE_PRIVATE);

                            owner.locationId = settings.getString("locationid", "");
                            SharedPreferences deliveryPreferences = owner.activity.getSharedPreferences
                                    ("SigninUserdetails", Context.MODE_PRIVATE);
                            owner.totalDistance = deliveryPreferences.getString("UserId", "");
                            SharedPreferences orderTypePreferences = owner.activity.getSharedPreferences
                                    ("ORDERTYPE", Context.MODE_PRIVATE);
                            String orderTypeString = orderTypePreferences.getString("ORDERTYPE", null);
                            SharedPreferences showPopUpPreferences = owner.activity.getSharedPreferences
                                    ("CANMAKEORDERS", Context.MODE_PRIVATE);
                            boolean showPopup = showPopUpPreferences.getBoolean("SHOWPOPUP", true);
                            AppSettings.instance();
                            if (showPopup) {
                                if (owner.selectedItem.get("ViewOnly").equalsIgnoreCase("") || owner.selectedItem.get("ViewOnly").equalsIgnoreCase("true")) {
                                    MenuItemAdapter.openItemDetails(owner, extras);
                                } else {
                                    if (TextUtils.isEmpty(orderTypeString)) {
                                        MenuItemAdapter.showOrderTypeDialog(owner, owner.activity, extras);
                                    } else {
                                        if (orderTypeString.equalsIgnoreCase("Shipping")) {
                                            MenuItemAdapter.loadItemDetails(owner, owner.activity, extras, owner.loadingDialog, AppSettings.orderType);
                                        } else {
                                            MenuItemAdapter.openItemDetails(owner, extras);
                                        }
                                    }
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
                        // Re-arms the guard so a later tap can route again after backing out.
                        MenuItemAdapter.deliveryEnabled = true;
                        LoadingDialog.dialog.dismiss();
                    }
                    // Returns true for every key, so keys other than back are consumed with no
                    // effect.
                    return true;
                }
            });

        }
    }
}
