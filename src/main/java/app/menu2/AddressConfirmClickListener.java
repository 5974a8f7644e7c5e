/*
 * Handles a tap on a page row. When the shared enable flag is set, it clears the flag and, if the
 * device is connected, opens the page described by the row's type and name text. When offline, it
 * shows a loading dialog whose retry button opens that page once the connection is back.
 * PageListAdapter3.enabled is static, so one tap blocks taps on every row until something sets it
 * again. Within this file, the flag is set again only when Back closes the dialog.
 */
package app.menu2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.home.Template16Fragment;

    public class AddressConfirmClickListener implements View.OnClickListener {
        public final PageListAdapter3.PageViewHolder holder;
        public final PageListAdapter3 parent;

        public AddressConfirmClickListener(PageListAdapter3 parent, PageListAdapter3.PageViewHolder holder) {
            this.parent = parent;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The flag is cleared before any work is done, so a second tap that arrives while
            // navigation or the dialog is pending does nothing.
            if (PageListAdapter3.enabled) {
                PageListAdapter3.enabled = false;
                if (Internet_Service.isConnected) {
                    String pageType = holder.pageTypeView.getText().toString();
                    String pageName = holder.button.getText().toString();
                    String pageOrderType = holder.orderTypeView.getText().toString();
                    // The row's type and name text decide which page opens, and the fixed "Home"
                    // string is passed along with the activity.
                    Template16Fragment.openMatchingPage(pageType, pageName, parent.activity, "Home");
                } else {
                    LoadingDialog.show(parent.activity, parent.fontStyle, parent.buttonFontStyle, parent.tabColor,
                            parent.buttonTextColor, parent.buttonShadowColor, parent.buttonOpacity,
                            parent.buttonHighlightColor);
                    // The retry button checks the connection again on each press. While still
                    // offline, a press leaves the dialog open and the enable flag stays cleared.
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                String pageType = holder.pageTypeView.getText().toString();
                                String pageName = holder.button.getText().toString();
                                String pageOrderType = holder.orderTypeView.getText().toString();
                                Template16Fragment.openMatchingPage(pageType, pageName, parent.activity, "Home");
                            }
                        }
                    });
                    // Back closes the dialog and sets the flag again, so rows respond again.
                    // Returning true consumes every key, so no other key reaches the dialog's
                    // default handling.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                PageListAdapter3.enabled = true;
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        }
    }
