package app.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;

/**
 * Click handler for one row of the page list; opens the page now when online, or shows a retry
 * dialog first when offline.
 */
public class PageClickListener implements View.OnClickListener {
    // The list fragment that opens pages and the index of the clicked row.
    public final PageListAdapter2 fragment;
    public final int position;

    public PageClickListener(PageListAdapter2 fragmentIn, int positionIn) {
        this.fragment = fragmentIn;
        this.position = positionIn;
    }

    @Override
    public void onClick(View v) {
        // Only handle the click while the shared flag allows it.
        if (!PageListAdapter2.loyaltyAlertAcknowledged) {
            return;
        }

        // Clear the flag while this click is handled.
        PageListAdapter2.loyaltyAlertAcknowledged = false;

        // The flag stays false after a successful open; only the back key in the offline dialog
        // sets it back to true here.
        if (!Internet_Service.isOnline) {
            // Read the cached styling settings for the offline dialog.
            SharedPreferences settings = fragment.activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
            String buttonFontStyle = settings.getString("ButtonFontStyle", "");
            String fontStyle = settings.getString("FontStyle", "");
            String tabColor = settings.getString("TabColor", "");
            String buttonTextColor = settings.getString("ButtonTextColor", "");
            String buttonShadowColor = settings.getString("ButtonShadowColor", "");
            String buttonOpacity = settings.getString("ButtonOpacity", "");
            String buttonHighlightColor = settings.getString("ButtonHighlightColor", "");

            // Empty strings are passed when a setting was never saved.
            LoadingDialog.show(fragment.activity, fontStyle, buttonFontStyle, tabColor,
                    buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

            // Offline path: once connectivity comes back, proceed exactly like
            // the online path. The item fields other than the page name and
            // page type are read but unused.
            LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While still offline the tap does nothing and the dialog stays open.
                    if (Internet_Service.isOnline) {
                        LoadingDialog.dialog.cancel();
                        String pageName = fragment.pageList.get(position).get("PageName");
                        String PageId = fragment.pageList.get(position).get("PageId");
                        String PageType = fragment.pageList.get(position).get("PageType");
                        String PageDate = fragment.pageList.get(position).get("Type");
                        OrderSession.instance();
                        fragment.openPage(PageType, pageName);
                    }
                }
            });

            // Returning true consumes every key, so only the back key can close the dialog from
            // the keyboard.
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // On back press, allow clicks to proceed again and close the dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        PageListAdapter2.loyaltyAlertAcknowledged = true;
                        LoadingDialog.dialog.dismiss();
                    }
                    return true;
                }
            });
        } else {
            // The row is looked up by position when clicked, so a list changed since binding may
            // open a different page or throw.
            String pageName = fragment.pageList.get(position).get("PageName");
            String PageId = fragment.pageList.get(position).get("PageId");
            String PageType = fragment.pageList.get(position).get("PageType");
            String PageDate = fragment.pageList.get(position).get("Type");
            OrderSession.instance();
            fragment.openPage(PageType, pageName);
        }
    }
}
