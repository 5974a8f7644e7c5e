/*
 * Handles a click on a PageListAdapter4 row. When Internet_Service.m is set, it opens the row's
 * page through HomeFragment3.openPage; otherwise it shows a LoadingDialog whose confirm button
 * retries. The static PageListAdapter4.enabled flag gates clicks across all rows and is cleared on
 * the first accepted click.
 */
package app.menu2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import app.home.HomeFragment3;
import caltaDex.BusinessApp.utills.Internet_Service;

public class ConfirmOrderClickListener implements View.OnClickListener {

    public final PageListAdapter4 host;
    public final PageListAdapter4.PageViewHolder views;

    @Override
    public void onClick(View view) {
        // A click while enabled is false does nothing. In this listener enabled is set back to
        // true only when the dialog is closed with the back key, so after a page opens this
        // listener keeps ignoring clicks while the flag stays false.
        if (PageListAdapter4.enabled) {
            PageListAdapter4.enabled = false;
            if (Internet_Service.m) {
                String title = views.titleView.getText().toString();
                String type = views.pageTypeView.getText().toString();
                String url = views.orderTypeView.getText().toString();

                HomeFragment3.openPage(type, title, PageListAdapter4.activity, "Home");
            } else {
                LoadingDialog.show(PageListAdapter4.activity, host.FontStyle,
                        host.ButtonFontStyle, host.TabColor,
                        host.ButtonTextColor, host.ButtonShadowColor,
                        host.ButtonOpacity, host.ButtonHighlightColor);
                // The retry opens the page only if Internet_Service.m has become true; otherwise
                // the dialog stays open and enabled stays false.
                LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.m) {
                            LoadingDialog.dialog.cancel();
                            String title = views.titleView.getText().toString();
                            String type = views.pageTypeView.getText().toString();
                            String url = views.orderTypeView.getText().toString();

                            HomeFragment3.openPage(type, title, PageListAdapter4.activity, "Home");
                        }

                    }
                });
                // The listener returns true for every key, so the dialog's default key handling
                // never runs; back is handled here by dismissing the dialog and re-enabling
                // clicks.
                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            PageListAdapter4.enabled = true;
                            LoadingDialog.dialog.dismiss();
                        }
                        return true;
                    }
                });
            }
        }
    }

    public ConfirmOrderClickListener(PageListAdapter4 host, PageListAdapter4.PageViewHolder views) {
        this.host = host;
        this.views = views;
    }
}
