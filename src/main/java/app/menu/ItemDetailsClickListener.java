/*
 * On click, dismisses the activity's alert dialog. When Internet_Service.isConnected reports a
 * connection, it shows the progress HUD, sets AppSettings.pendingStrings to "true" and finishes
 * the activity. Offline, it shows LoadingDialog styled from the activity's fields and wires up
 * that dialog's static button and dialog. The button repeats the online path once a connection is
 * reported, and the back key finishes the activity the same way without the HUD.
 */
package app.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.utills.Internet_Service;

public class ItemDetailsClickListener implements View.OnClickListener {
    public final FoodOrderingCategeryItemDetailsLonestar itemDetailsActivity;

    public ItemDetailsClickListener(FoodOrderingCategeryItemDetailsLonestar itemDetailsActivity) {
        this.itemDetailsActivity = itemDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        itemDetailsActivity.alertDialog.dismiss();

        // The Boolean is unboxed by the if, so the flag must not be null.
        Boolean isInternetPresent = Internet_Service.isConnected;
        if (isInternetPresent) {
            AppController.showProgressHud(itemDetailsActivity);
            AppSettings.instance();
            AppSettings.pendingStrings = "true";
            itemDetailsActivity.finish();
        } else {
            LoadingDialog.show(
                    itemDetailsActivity,
                    itemDetailsActivity.fontStyle,
                    itemDetailsActivity.buttonFontStyle,
                    itemDetailsActivity.tabColor,
                    itemDetailsActivity.buttonTextColor,
                    itemDetailsActivity.buttonBorderColor,
                    itemDetailsActivity.buttonOpacity,
                    itemDetailsActivity.buttonHighlightColor);
            // LoadingDialog.button and LoadingDialog.dialog are static fields filled by show(), so
            // they can be used only after that call.
            LoadingDialog.button
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // While still offline, the tap does nothing and the dialog stays open.
                            Boolean isInternetPresent2 = Internet_Service.isConnected;
                            if (isInternetPresent2) {
                                LoadingDialog.dialog.cancel();
                                AppController.showProgressHud(itemDetailsActivity);
                                AppSettings.instance();
                                AppSettings.pendingStrings = "true";
                                itemDetailsActivity.finish();
                            }
                        }
                    });
            LoadingDialog.dialog
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0,
                                             int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                                AppSettings.instance();
                                AppSettings.pendingStrings = "true";
                                itemDetailsActivity.finish();
                            }
                            // Returning true consumes every key, so the dialog's own handling,
                            // including its default back behaviour, never runs. Back is handled
                            // only by the branch above.
                            return true;
                        }
                    });
        }
    }
}
