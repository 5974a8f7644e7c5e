/*
 * Handles a tap on a themed page button. If the shared gate in ThemeAdapter is open, a tap closes
 * it. When the device is online, the tap opens the page whose name and type are stored in the
 * holder's text views. When offline, it shows the loading dialog, styled with the adapter's
 * current theme values. That dialog's retry button opens the page once a connection exists. Its
 * Back key reopens the gate and dismisses the dialog.
 */
package app.cart;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.home.HomeFragment10;
import app.mapui.LoadingDialog;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final ThemeAdapter.ThemeViewHolder holder;

    public ThemeClickListener(ThemeAdapter adapter, ThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the gate is closed, so repeated taps cannot start several opens.
        if (ThemeAdapter.dialogAvailable) {
            ThemeAdapter.dialogAvailable = false;
            if (Internet_Service.isConnected) {
                String pagename = holder.title.getText().toString();
                String page_type = holder.pageType.getText().toString();
                String ordertype = holder.orderType.getText().toString();
                // Page type and name come from the holder's text views as set in the last bind,
                // with "Home" passed as the last argument.
                HomeFragment10.openPageByName(page_type, pagename, adapter.activity, "Home");
            } else {
                // The dialog's retry button and dialog fields are used right after this call, so
                // show must have set them.
                LoadingDialog.show(adapter.activity,
                        adapter.fontStyle, adapter.buttonFontStyle,
                        adapter.tabColor, adapter.buttonTextColor, adapter.shadowColor,
                        adapter.buttonOpacity, adapter.highlightColor
                );
                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.isConnected) {
                            // Retry does nothing while still offline. Once online, it cancels the
                            // dialog before opening the page.
                            LoadingDialog.dialog.cancel();
                            String pagename = holder.title.getText().toString();
                            String page_type = holder.pageType.getText().toString();
                            String ordertype = holder.orderType.getText().toString();
                            HomeFragment10.openPageByName(page_type, pagename, adapter.activity, "Home");
                        }
                    }
                });
                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Only Back reopens the gate. Returning true for every key consumes all
                        // key events while the dialog is shown.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            ThemeAdapter.dialogAvailable = true;
                            LoadingDialog.dialog.dismiss();
                        }
                        return true;
                    }
                });
            }
        }
    }
}
