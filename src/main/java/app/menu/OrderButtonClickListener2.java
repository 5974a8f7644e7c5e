/*
 * Handles the order button on AddressFormFragment2 by routing to item details or an order-type
 * choice. When Internet_Service.m is true and the static deliveryEnabled flag is set, it clears
 * the flag, reloads location and user ids into the owner, and picks the next screen from the
 * ViewOnly entry, the saved ORDERTYPE and the SHOWPOPUP setting. When m is false it shows
 * LoadingDialog styled from PageStyles preferences; that dialog's action button repeats the same
 * routing once m is true. Because the flag is cleared before routing, later taps do nothing until
 * it is set again, as the dialog's back key does.
 */
package app.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.HashMap;

public class OrderButtonClickListener2 implements View.OnClickListener {
    public final AddressFormFragment2 owner;
    /**
     * Passed unchanged to whichever AddressFormFragment2 routine is chosen.
     */
    public final HashMap extras;

    public OrderButtonClickListener2(AddressFormFragment2 owner, HashMap extras) {
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        // Styles are read up front but used only by the LoadingDialog branch; missing keys default
        // to empty strings.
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
        if (Internet_Service.m) {
            if (AddressFormFragment2.deliveryEnabled) {
                // Cleared before any routing so a repeated tap is ignored; within this listener
                // only the dialog's back key sets it again.
                AddressFormFragment2.deliveryEnabled = false;
                SharedPreferences settings = owner.activity.getSharedPreferences
                        ("RestaurantName&Icon", Context.MODE_PRIVATE);

                // Missing ids come back as empty strings, not null.
                owner.locationId = settings.getString("locationid", "");
                SharedPreferences deliveryPreferences = owner.activity.getSharedPreferences
                        ("SigninUserdetails", Context.MODE_PRIVATE);
                owner.userId = deliveryPreferences.getString("UserId", "");
                SharedPreferences orderTypePreferences = owner.activity.getSharedPreferences
                        ("ORDERTYPE", Context.MODE_PRIVATE);
                // The null default lets isEmpty below treat a missing or an empty order type alike
                // as unset.
                String orderTypeString = orderTypePreferences.getString("ORDERTYPE", null);
                SharedPreferences showPopUpPreferences = owner.activity.getSharedPreferences
                        ("CANMAKEORDERS", Context.MODE_PRIVATE);
                // Defaults to true, so a missing setting still allows routing; when false the tap
                // only clears the flag and reloads the ids.
                boolean showPopup = showPopUpPreferences.getBoolean("SHOWPOPUP", true);
                AppSettings.instance();
                if (showPopup) {
                    // ViewOnly empty or "true" in any case goes straight to item details; itemIds
                    // must hold a ViewOnly entry or this throws.
                    if (owner.itemIds.get("ViewOnly").equalsIgnoreCase("") || owner.itemIds.get("ViewOnly").equalsIgnoreCase("true")) {
                        AddressFormFragment2.openItemDetails(owner, extras);
                    } else {
                        if (TextUtils.isEmpty(orderTypeString)) {
                            AddressFormFragment2.showOrderTypeDialog(owner, owner.activity, extras);
                        } else {
                            // Only a "Shipping" type loads details with the alert dialog and
                            // AppSettings.orderType; any other saved type opens item details
                            // directly.
                            if (orderTypeString.equalsIgnoreCase("Shipping")) {
                                AddressFormFragment2.loadItemDetails(owner, owner.activity, extras, owner.alertDialog, AppSettings.orderType);
                            } else {
                                AddressFormFragment2.openItemDetails(owner, extras);
                            }
                        }
                    }
                }
            }
        } else {
            // Shown with the styles read above; its action button and key handling are set again
            // on each such tap.
            LoadingDialog.show(owner.activity, bodyFont, tapString, tapStyle, textButton, borderColor, tapTapStyle, buttonHighlight);
            LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While Internet_Service.m is still false the tap does nothing and the dialog
                    // stays open.
                    if (Internet_Service.m) {
                        // Cancelled before the flag check, so if deliveryEnabled is already false
                        // the dialog closes without navigating.
                        LoadingDialog.dialog.cancel();
                        if (AddressFormFragment2.deliveryEnabled) {
                            AddressFormFragment2.deliveryEnabled = false;
                            SharedPreferences settings = owner.activity.getSharedPreferences
                                    ("RestaurantName&Icon", Context.MODE_PRIVATE);

                            owner.locationId = settings.getString("locationid", "");
                            SharedPreferences deliveryPreferences = owner.activity.getSharedPreferences
                                    ("SigninUserdetails", Context.MODE_PRIVATE);
                            owner.userId = deliveryPreferences.getString("UserId", "");
                            SharedPreferences orderTypePreferences = owner.activity.getSharedPreferences
                                    ("ORDERTYPE", Context.MODE_PRIVATE);
                            String orderTypeString = orderTypePreferences.getString("ORDERTYPE", null);
                            SharedPreferences showPopUpPreferences = owner.activity.getSharedPreferences
                                    ("CANMAKEORDERS", Context.MODE_PRIVATE);
                            boolean showPopup = showPopUpPreferences.getBoolean("SHOWPOPUP", true);
                            AppSettings.instance();
                            if (showPopup) {
                                if (owner.itemIds.get("ViewOnly").equalsIgnoreCase("") || owner.itemIds.get("ViewOnly").equalsIgnoreCase("true")) {
                                    AddressFormFragment2.openItemDetails(owner, extras);
                                } else {
                                    if (TextUtils.isEmpty(orderTypeString)) {
                                        AddressFormFragment2.showOrderTypeDialog(owner, owner.activity, extras);
                                    } else {
                                        if (orderTypeString.equalsIgnoreCase("Shipping")) {
                                            AddressFormFragment2.loadItemDetails(owner, owner.activity, extras, owner.alertDialog, AppSettings.orderType);
                                        } else {
                                            AddressFormFragment2.openItemDetails(owner, extras);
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
                        // Back sets deliveryEnabled again so the order button responds after the
                        // dialog is closed.
                        AddressFormFragment2.deliveryEnabled = true;
                        LoadingDialog.dialog.dismiss();
                    }
                    // Returns true for every key, not just back, so all key events are consumed
                    // here.
                    return true;
                }
            });

        }
    }
}
