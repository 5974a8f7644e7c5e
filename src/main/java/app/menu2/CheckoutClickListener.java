/*
 * Opens the page behind a tapped list row. It uses PageListAdapter2's static clickEnabled flag as
 * a one-tap guard, clearing it on the first accepted tap. When the Internet_Service flag says the
 * device is online, it passes the row's page type and button text to
 * HomeFragment2.openPageFromList with "Home". When offline, it shows the shared LoadingDialog with
 * the adapter's style strings. The dialog's OK button retries the same navigation once online, and
 * its back key restores the click flag.
 */
package app.menu2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.home.HomeFragment2;

public class CheckoutClickListener implements View.OnClickListener {
    public final PageListAdapter2 pageAdapter;
    public final PageListAdapter2.PageItemHolder holder;

    public CheckoutClickListener(PageListAdapter2 pageAdapter, PageListAdapter2.PageItemHolder holder) {
        this.pageAdapter = pageAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Taps while the flag is false are ignored entirely.
        if (PageListAdapter2.clickEnabled) {

            // Cleared before the connectivity check. Within this class, only the dialog's back-key
            // handler sets it true again.
            PageListAdapter2.clickEnabled = false;

            if (Internet_Service.isConnected) {

                // Row values are read from the holder's views at tap time, so they reflect
                // whatever the holder was last bound to.
                final String pageType = holder.pageTypeView.getText().toString();
                final String buttonText = holder.listButton.getText().toString();
                final String orderType = holder.orderTypeView.getText().toString();
                HomeFragment2.openPageFromList(pageType, buttonText, pageAdapter.activity, "Home");

            } else {
                // Internet connection is not present
                // Ask user to connect to Internet

                LoadingDialog.show(pageAdapter.activity, pageAdapter.fontStyle, pageAdapter.buttonFontStyle, pageAdapter.tabColor, pageAdapter.buttonTextColor, pageAdapter.buttonShadowColor, pageAdapter.buttonOpacity, pageAdapter.buttonHighlightColor);
                // Sets the listener on the static LoadingDialog.okButton, replacing any earlier
                // one. While still offline, OK does nothing and the dialog stays open.
                LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.isConnected) {
                            // The dialog is closed before navigating.
                            LoadingDialog.dialog.cancel();
                            final String pageType = holder.pageTypeView.getText().toString();
                            final String buttonText = holder.listButton.getText().toString();
                            final String orderType = holder.orderTypeView.getText().toString();
                            HomeFragment2.openPageFromList(pageType, buttonText, pageAdapter.activity, "Home");
                        }
                    }
                });

                // Returns true for every key, so the dialog consumes all key events; only back
                // closes it.
                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Restores taps before dismissing, so the list can be tapped again
                            // after leaving the dialog with back.
                            PageListAdapter2.clickEnabled = true;
                            LoadingDialog.dialog.dismiss();
                        }
                        return true;
                    }
                });
            }
        }
    }
}
