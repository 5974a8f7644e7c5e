/*
 * Dialog button listener for the menu grid item screen that closes the dialog whichever button is
 * pressed; it stores nothing.
 */
package app.alert;

import android.content.DialogInterface;

import caltaDex.BusinessApp.activity.MenuGridItemActivity;

public class MenuGridItemDismissListener implements DialogInterface.OnClickListener {

    public MenuGridItemDismissListener(MenuGridItemActivity menuGridItemActivity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
