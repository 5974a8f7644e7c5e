/*
 * Opens the page behind a tapped list item. The static PageListAdapter5.enabled flag lets only one
 * tap through: it is cleared on entry and, in this listener, is set back only when Back is pressed
 * in the offline dialog. With a network connection, the page type and button text go straight to
 * HomeFragment9.openPage with "Home". Without one, LoadingDialog is shown and its submit button
 * retries the network check, opening the page once a connection is present.
 */
package app.menu2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.home.HomeFragment9;
import app.mapui.LoadingDialog;

public class SubmitClickListener implements View.OnClickListener {
    public final PageListAdapter5 owner;
    public final PageListAdapter5.PageViewHolder dialogView;

    public SubmitClickListener(PageListAdapter5 owner, PageListAdapter5.PageViewHolder dialogView) {
        this.owner = owner;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view) {
        if (PageListAdapter5.enabled) {
            PageListAdapter5.enabled = false;
            if (PageListAdapter5.isNetworkAvailable(owner)) {

                String pageType = dialogView.pageType.getText().toString();
                String itemName = dialogView.button.getText().toString();
                String orderType = dialogView.pageOrderType.getText().toString();
                HomeFragment9.openPage(pageType, itemName, owner.activity,"Home");
            } else {
                // The listeners below are attached to whatever dialog and button LoadingDialog
                // holds after show(), so they must come after this call.
                LoadingDialog.show(owner.activity, owner.fontStyle, owner.buttonFontStyle, owner.tabColor, owner.buttonTextColor, owner.shadowColor, owner.opacity, owner.highlightColor);
                LoadingDialog.submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no network the tap does nothing, and the dialog stays open for
                        // another try.
                        if (PageListAdapter5.isNetworkAvailable(owner)) {
                            LoadingDialog.dialog.cancel();
                            String pageType = dialogView.pageType.getText().toString();
                            String itemName = dialogView.button.getText().toString();
                            String orderType = dialogView.pageOrderType.getText().toString();

                            HomeFragment9.openPage(pageType, itemName, owner.activity,"Home");
                        }
                    }
                });

                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        // Back re-enables taps for every item and closes the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            PageListAdapter5.enabled = true;
                            LoadingDialog.dialog.dismiss();
                        }
                        // Returning true consumes every key while the dialog is shown, so only the
                        // Back branch above reacts to keys.
                        return true;
                    }
                });
            }
        }
    }
}
