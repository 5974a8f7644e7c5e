/*
 * Retries the promo-code apply step from the loading dialog's action button, which
 * PromoCodeClickListener attaches when it finds no connection. Once connected, a click closes that
 * dialog, re-reads the saved order type and, if none is saved, asks the user to choose one.
 * Otherwise it turns the promo button green, copies the typed code into submitOrder.promoCode, and
 * then either asks a guest to log in for a coupon that needs an account or calls
 * requestCurrentTimeAndDisable. All state lives on the SubmitOrder reached through promoListener.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;

public class OrderTypeClickListener implements View.OnClickListener {

    /**
     * Leads to the SubmitOrder whose fields this listener reads and writes. It is also handed on
     * to OrderTypeLoginDialogListener, so the login prompt acts on the same screen.
     */
    public final PromoCodeClickListener promoListener;

    public OrderTypeClickListener(PromoCodeClickListener promoCodeClickListener) {
        this.promoListener = promoCodeClickListener;
    }

    @Override
    public void onClick(View v) {

        // While offline the click does nothing, so the loading dialog stays open and can be
        // pressed again.
        if (Internet_Service.isConnected) {

            LoadingDialog.dialog.cancel();
            SharedPreferences preferences = promoListener.submitOrder.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            // Read fresh on each click; a missing ORDERTYPE key gives null, which stops the
            // submission here.
            promoListener.submitOrder.orderType2 = preferences.getString("ORDERTYPE", null);
            if (promoListener.submitOrder.orderType2 == null) {

                // An empty cart shows no message. A single item names its CustomOrderTypeName, so
                // type Delivery gives "Please Select Your Order Delivery". Two or more items get
                // the general prompt.
                if (promoListener.submitOrder.cartItems.size() != 0) {

                    if (promoListener.submitOrder.cartItems.size() == 1) {
                        ToastHelper.show(promoListener.submitOrder, "Please Select Your Order " + promoListener.submitOrder.cartItems.get(0).get("CustomOrderTypeName"), promoListener.submitOrder.dialogTitle);
                    } else {
                        ToastHelper.show(promoListener.submitOrder, "Please Select At least one Order Type", promoListener.submitOrder.dialogTitle);
                    }
                }
            } else {
                // Any exception here is printed and ends the click, and steps already done stay
                // done; a couponAlpha of "abc" fails on the next line, before the button changes.
                try {

                    // parsed only as a check; the value itself is not used here
                    if (promoListener.submitOrder.couponAlpha != null && !promoListener.submitOrder.couponAlpha.equalsIgnoreCase("")) Float.parseFloat(promoListener.submitOrder.couponAlpha);
                    promoListener.submitOrder.promoButton.setBackground(AppUtils.buildGradientBackground(SubmitOrder.activity, "#069545", "#069545", 8));

                    promoListener.submitOrder.promoCode = promoListener.submitOrder.addressInput.getText().toString();
                    // Only a guest (null userId) is checked; an empty cartLines list or no
                    // matching line falls through to requestCurrentTimeAndDisable.
                    if (promoListener.submitOrder.userId == null) {
                        Boolean show = false;
                        if (promoListener.submitOrder.cartLines.size() != 0) {
                            // Finds the first line with Requireuseraccount "true" and a PromoCode
                            // equal to the typed code, ignoring case; typed "save10" matches
                            // "SAVE10".
                            for (int i = 0; i < promoListener.submitOrder.cartLines.size(); i++) {
                                if (promoListener.submitOrder.cartLines.get(i).get("Requireuseraccount").equalsIgnoreCase("true") && promoListener.submitOrder.cartLines.get(i).get("PromoCode").equalsIgnoreCase(promoListener.submitOrder.promoCode)) {
                                    show = true;
                                    break;
                                }
                            }

                            if (show == true) {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(promoListener.submitOrder);
                                builder1.setMessage("You need to have user account to use " + promoListener.submitOrder.promoCode + " Coupon. Please login to apply Coupon.");
                                // The dialog cannot be cancelled, so OK, handled by
                                // OrderTypeLoginDialogListener, is the only way out.
                                builder1.setCancelable(false);
                                builder1.setPositiveButton(
                                        "OK",
                                        new OrderTypeLoginDialogListener(this));


                                AlertDialog alert11 = builder1.create();

                                // show must come before the view and button lookups, because
                                // AlertDialog builds its views when shown.
                                alert11.show();
                                TextView message = (TextView) alert11.findViewById(android.R.id.message);
                                Button nbutton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                                Button pbutton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
                                // getDimension gives pixels, and dividing by density gives dp,
                                // which setTextSize takes as sp. For example 42px at density 3.0
                                // gives 14, and 40px gives 13.33, which the int cast cuts to 13.
                                nbutton.setTextSize((int) (promoListener.submitOrder.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / promoListener.submitOrder.getResources().getDisplayMetrics().density));
                                pbutton.setTextSize((int) (promoListener.submitOrder.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / promoListener.submitOrder.getResources().getDisplayMetrics().density));
                                message.setTextSize((int) (promoListener.submitOrder.getResources().getDimension(R.dimen.alertdialog_message_text_size) / promoListener.submitOrder.getResources().getDisplayMetrics().density));
                                // dialogTitle is used as a font family name and matched ignoring
                                // case; an empty value keeps the dialog's own typeface.
                                if (!promoListener.submitOrder.dialogTitle.equalsIgnoreCase("")) {
                                    String fontName = null;
                                    if (promoListener.submitOrder.dialogTitle.equalsIgnoreCase("Arial")) {
                                        fontName = "fonts/arial.ttf";
                                    } else if (promoListener.submitOrder.dialogTitle.equalsIgnoreCase("Courier New")) {
                                        fontName = "fonts/courier new.ttf";
                                    } else if (promoListener.submitOrder.dialogTitle.equalsIgnoreCase("Georgia")) {
                                        fontName = "fonts/georgia regular.ttf";
                                    } else if (promoListener.submitOrder.dialogTitle.equalsIgnoreCase("Times New Roman")) {
                                        fontName = "fonts/times new roman regular.ttf";
                                    } else if (promoListener.submitOrder.dialogTitle.equalsIgnoreCase("Trebuchet MS")) {
                                        fontName = "fonts/Trebuchet MS.ttf";
                                    } else if (promoListener.submitOrder.dialogTitle.equalsIgnoreCase("Verdana")) {
                                        fontName = "fonts/verdana regular.ttf";
                                    } else if (promoListener.submitOrder.dialogTitle.equalsIgnoreCase("Cambria")) {
                                        fontName = "fonts/cambria.ttf";
                                    } else if (promoListener.submitOrder.dialogTitle.equalsIgnoreCase("Franklin Gothic Book")) {
                                        fontName = "fonts/franklin gothic book.ttf";
                                    }
                                    // A name outside this list leaves fontName null, and the
                                    // default typeface is used.
                                    Typeface customfont = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(promoListener.submitOrder.getAssets(), fontName);
                                    nbutton.setTypeface(customfont);
                                    pbutton.setTypeface(customfont);
                                    message.setTypeface(customfont);
                                }

                                // Skips requestCurrentTimeAndDisable; the order goes on only
                                // through the OK button.
                                return;
                            }

                        }


                    }

                    // Reached for a signed-in user, or when no cart line needs an account for this
                    // code.
                    promoListener.submitOrder.requestCurrentTimeAndDisable();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
