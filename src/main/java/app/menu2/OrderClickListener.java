/*
 * Opens the page whose type and name are held in a tapped page row. The shared static
 * PageAdapter.enabled flag gates this so only one tap is acted on. When offline it shows the
 * LoadingDialog instead. The dialog's confirm button retries the open once connected, and its Back
 * key re-enables taps.
 */
package app.menu2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import app.home.HomeFragment8;
import caltaDex.BusinessApp.utills.Internet_Service;

public class OrderClickListener implements View.OnClickListener {
    public final PageAdapter outer;
    public final PageAdapter.PageViewHolder holder;

    public OrderClickListener(PageAdapter outer, PageAdapter.PageViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View clickedView) {
        // The flag is cleared first and is static, so after one tap every PageAdapter row ignores
        // clicks until the flag is set back to true. In this listener that happens only from the
        // dialog's Back key.
        if (PageAdapter.enabled) {
            PageAdapter.enabled = false;
            if (Internet_Service.isConnected) {
                String pageName = holder.pageNameView.getText().toString();
                String pageType = this.holder.pageTypeView.getText().toString();
                String orderType = this.holder.pageOrderTypeView.getText().toString();
                HomeFragment8.openPage(pageType, pageName, this.outer.activity, "Home");
                return;
            }
            // LoadingDialog keeps its dialog and button in static fields, so the listeners below
            // attach to the dialog that show() just created.
            LoadingDialog.show(this.outer.activity, this.outer.fontStyle, this.outer.buttonFontStyle, this.outer.tabColor, this.outer.buttonTextColor, this.outer.shadowColor, this.outer.opacity, this.outer.highlightColor);
            LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() { 
                @Override
                public void onClick(View itemClickedView) {
                    // While still offline a tap here does nothing and the dialog stays open. The
                    // flag also stays false after a successful open.
                    if (Internet_Service.isConnected) {
                        LoadingDialog.dialog.cancel();
                        String pageName = OrderClickListener.this.holder.pageNameView.getText().toString();
                        String pageType = OrderClickListener.this.holder.pageTypeView.getText().toString();
                        String orderType = OrderClickListener.this.holder.pageOrderTypeView.getText().toString();
                        HomeFragment8.openPage(pageType, pageName, OrderClickListener.this.outer.activity, "Home");
                    }
                }
            });
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() { 
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes the dialog and re-enables taps. The
                    // listener consumes every key.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        PageAdapter.enabled = true;
                        LoadingDialog.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }
}
