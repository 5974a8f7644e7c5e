/*
 * Dialog button listener for the MenuListsActivityOrder screen that dismisses the dialog on any
 * button press and stores nothing from its constructor.
 */
package app.alert;

import android.content.DialogInterface;

import caltaDex.BusinessApp.activity.MenuListsActivityOrder;

public class MenuListsActivityOrderDismissListener implements DialogInterface.OnClickListener {
    public MenuListsActivityOrderDismissListener(MenuListsActivityOrder menuListsActivityOrder) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
