/*
 * Handles a tap on a template list item that opens a page through HomeFragment13.openPage, passing
 * the row's page type and item name with "Home". When the static Internet_Service.isFirstRun flag
 * is set, the page opens at once. Otherwise a styled LoadingDialog appears, and its confirm button
 * opens the page only if the flag has since become true. The static animateItems flag allows one
 * tap to be handled at a time across all rows.
 */
package app.menu2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.home.HomeFragment13;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class ConfirmClickListener implements View.OnClickListener {
    public final TemplatePageListAdapter owner;
    public final TemplatePageListAdapter.TemplateViewHolder holder;

    public ConfirmClickListener(TemplatePageListAdapter owner, TemplatePageListAdapter.TemplateViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The gate is cleared here and set back to true only by the dialog's back-key handler
        // below.
        if (TemplatePageListAdapter.animateItems) {
            TemplatePageListAdapter.animateItems = false;
            if (Internet_Service.isFirstRun) {
                Activity activity = owner.activity;
                String type = holder.pageType.getText().toString();
                String action = holder.Template9itemName.getText().toString();
                String orderType = holder.PageorderType.getText().toString();
                HomeFragment13.openPage(activity, type, action, "Home");
            } else {
                // The dialog is styled with the colors, font and opacities held by the adapter.
                LoadingDialog.show(owner.activity, owner.foreColor, owner.fontStyle, owner.shadowColor,
                        owner.textColor, owner.opacity, owner.highlightOpacity, owner.tabColor);
                // The flag is checked again on confirm. While it is still false, the tap does
                // nothing and the dialog stays open.
                LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.isFirstRun) {
                            LoadingDialog.dialog.cancel();
                            Activity activity = owner.activity;
                            String type = holder.pageType.getText().toString();
                            String action = holder.Template9itemName.getText().toString();
                            String orderType = holder.PageorderType.getText().toString();
                            HomeFragment13.openPage(activity, type, action, "Home");
                        }
                    }
                });
                // The back key reopens the gate and closes the dialog. Returning true consumes
                // every key event, so other keys are ignored while the dialog is shown.
                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            TemplatePageListAdapter.animateItems = true;
                            LoadingDialog.dialog.dismiss();
                        }
                        return true;
                    }
                });
            }
        }
    }
}
