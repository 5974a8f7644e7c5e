/*
 * Handles the promo-code apply button of the SubmitOrder screen, and does work only while
 * couponFailed is true. If FieldValidator reports no text, the field gets an error, the button may
 * be restyled and the promo row is hidden. With text and a connection, it runs the order-type
 * check, the guest account check and requestCurrentTimeAndDisable, the same steps
 * OrderTypeClickListener repeats. Offline, it opens LoadingDialog and points the dialog's action
 * button at an OrderTypeClickListener built from this listener, so a later press retries the step.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import validation.FieldValidator;
import app.mapui.LoadingDialog;

public class PromoCodeClickListener implements View.OnClickListener {

    /**
     * Screen state shared with the retry and login listeners, which reach it through this field.
     */
    public final SubmitOrder submitOrder;

    public PromoCodeClickListener(SubmitOrder submitOrder) {
        this.submitOrder = submitOrder;
    }

    @Override
    public void onClick(View v) {
        // When couponFailed is false the click only stores false again, and none of the checks
        // below run.
        if (submitOrder.couponFailed) {
            int textLength = FieldValidator.validate(submitOrder.addressInput);

            // A zero from FieldValidator.validate is taken as no promotion code entered.
            if (textLength == 0) {

                submitOrder.addressInput.setError(Html.fromHtml("<font color='red'>Enter Promotion Code</font>"));

                // Restyling needs promoColor; with it empty, the button keeps its look and only
                // the row is hidden.
                if (!submitOrder.promoColor.equalsIgnoreCase("")) {
                    submitOrder.promoButton.setTextColor(Color.parseColor(submitOrder.buttonTextColor));
                    // parsed only as a check; the value itself is not used here
                    if (submitOrder.couponAlpha != null && !submitOrder.couponAlpha.equalsIgnoreCase("")) Float.parseFloat(submitOrder.couponAlpha);
                    submitOrder.promoButton.setBackground(AppUtils.buildButtonBackground(submitOrder, submitOrder.promoColor, submitOrder.backgroundColor, 8));

                    // The same parsed couponAlpha goes to both alpha arguments, so "0.5" passes
                    // 0.5 twice; a null or empty couponAlpha skips the call.
                    if (submitOrder.couponAlpha != null && !submitOrder.couponAlpha.equalsIgnoreCase(""))
                        AnimationHelper.fadeButton(Float.parseFloat(submitOrder.couponAlpha), Float.parseFloat(submitOrder.couponAlpha), true, submitOrder.promoButton);
                }
                submitOrder.promoRow.setVisibility(View.GONE);
            } else {

                // Online clicks do the work right here; only the offline branch attaches the retry
                // listener.
                if (Internet_Service.isConnected) {
                    SharedPreferences preferences = submitOrder.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    submitOrder.orderType2 = preferences.getString("ORDERTYPE", null);
                    // A missing ORDERTYPE key blocks submission. An empty cart gets no message,
                    // one item is named by its CustomOrderTypeName, and more items get the general
                    // prompt.
                    if (submitOrder.orderType2 == null) {

                        if (submitOrder.cartItems.size() != 0) {

                            if (submitOrder.cartItems.size() == 1) {
                                ToastHelper.show(submitOrder, "Please Select Your Order " + submitOrder.cartItems.get(0).get("CustomOrderTypeName"), submitOrder.dialogTitle);
                            } else {
                                ToastHelper.show(submitOrder, "Please Select At least one Order Type", submitOrder.dialogTitle);
                            }
                        }
                    } else {
                        // Any exception is printed and ends the click without undoing the steps
                        // already taken.
                        try {

                            // parsed only as a check; the value itself is not used here
                            Float.parseFloat(submitOrder.couponAlpha);
                            submitOrder.promoButton.setBackground(AppUtils.buildGradientBackground(SubmitOrder.activity, "#069545", "#069545", 8));

                            // The account check below compares cart lines against this stored
                            // code.
                            submitOrder.promoCode = submitOrder.addressInput.getText().toString();
                            // Only a guest (null userId) is checked; an empty cartLines list or no
                            // match goes on to requestCurrentTimeAndDisable.
                            if (submitOrder.userId == null) {
                                Boolean show = false;
                                if (submitOrder.cartLines.size() != 0) {
                                    // Stops at the first line with Requireuseraccount "true" whose
                                    // PromoCode equals the typed code ignoring case, so typed
                                    // "save10" matches "SAVE10".
                                    for (int i = 0; i < submitOrder.cartLines.size(); i++) {
                                        if (submitOrder.cartLines.get(i).get("Requireuseraccount").equalsIgnoreCase("true") && submitOrder.cartLines.get(i).get("PromoCode").equalsIgnoreCase(submitOrder.promoCode)) {
                                            show = true;
                                            break;
                                        }
                                    }

                                    if (show) {
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(submitOrder);
                                        builder1.setMessage("You need to have user account to use " + submitOrder.promoCode + " Coupon. Please login to apply Coupon.");
                                        // The dialog cannot be cancelled, so OK, handled by
                                        // PromoLoginDialogListener, is the only way out.
                                        builder1.setCancelable(false);
                                        builder1.setPositiveButton(
                                                "OK",
                                                new PromoLoginDialogListener(this));


                                        AlertDialog alert11 = builder1.create();

                                        // Shown first, because AlertDialog creates its message
                                        // view and buttons only when shown.
                                        alert11.show();
                                        TextView message = (TextView) alert11.findViewById(android.R.id.message);
                                        Button nbutton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                                        Button pbutton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
                                        // Pixels divided by density give dp, applied as sp, so
                                        // 42px at density 3.0 gives 14; the int cast cuts 13.33
                                        // down to 13.
                                        nbutton.setTextSize((int) (submitOrder.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / submitOrder.getResources().getDisplayMetrics().density));
                                        pbutton.setTextSize((int) (submitOrder.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / submitOrder.getResources().getDisplayMetrics().density));
                                        message.setTextSize((int) (submitOrder.getResources().getDimension(R.dimen.alertdialog_message_text_size) / submitOrder.getResources().getDisplayMetrics().density));
                                        // dialogTitle serves as a font family name, matched
                                        // ignoring case. Names outside the list fall back to
                                        // Typeface.DEFAULT, and an empty value keeps the dialog's
                                        // own typeface.
                                        if (!submitOrder.dialogTitle.equalsIgnoreCase("")) {
                                            String fontName = null;
                                            if (submitOrder.dialogTitle.equalsIgnoreCase("Arial")) {
                                                fontName = "fonts/arial.ttf";
                                            } else if (submitOrder.dialogTitle.equalsIgnoreCase("Courier New")) {
                                                fontName = "fonts/courier new.ttf";
                                            } else if (submitOrder.dialogTitle.equalsIgnoreCase("Georgia")) {
                                                fontName = "fonts/georgia regular.ttf";
                                            } else if (submitOrder.dialogTitle.equalsIgnoreCase("Times New Roman")) {
                                                fontName = "fonts/times new roman regular.ttf";
                                            } else if (submitOrder.dialogTitle.equalsIgnoreCase("Trebuchet MS")) {
                                                fontName = "fonts/Trebuchet MS.ttf";
                                            } else if (submitOrder.dialogTitle.equalsIgnoreCase("Verdana")) {
                                                fontName = "fonts/verdana regular.ttf";
                                            } else if (submitOrder.dialogTitle.equalsIgnoreCase("Cambria")) {
                                                fontName = "fonts/cambria.ttf";
                                            } else if (submitOrder.dialogTitle.equalsIgnoreCase("Franklin Gothic Book")) {
                                                fontName = "fonts/franklin gothic book.ttf";
                                            }
                                            Typeface customfont = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(submitOrder.getAssets(), fontName);
                                            nbutton.setTypeface(customfont);
                                            pbutton.setTypeface(customfont);
                                            message.setTypeface(customfont);
                                        }

                                        // Skips the time request; the order goes on only through
                                        // the OK button.
                                        return;
                                    }

                                }


                            }

                            // Reached for a signed-in user, or when no cart line needs an account
                            // for this code.
                            submitOrder.requestCurrentTimeAndDisable();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    // LoadingDialog.actionButton and LoadingDialog.dialog are used right after
                    // this call, so show comes first.
                    LoadingDialog.show(submitOrder, submitOrder.dialogTitle, submitOrder.buttonFontFamily, submitOrder.promoColor, submitOrder.buttonTextColor, submitOrder.backgroundColor, submitOrder.couponAlpha, submitOrder.borderColor);
                    // Pressing the action button runs OrderTypeClickListener, which repeats the
                    // online steps above once connected.
                    LoadingDialog.actionButton.setOnClickListener(new OrderTypeClickListener(this));

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            // Back dismisses the dialog. Returning true for every key consumes all
                            // key events, so other keys have no effect.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        } else {
            submitOrder.couponFailed = false;
        }

    }
}
