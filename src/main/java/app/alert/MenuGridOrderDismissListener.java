/*
 * Dialog button listener for the menu grid order screen that dismisses the dialog on any button
 * and keeps no state.
 */
package app.alert;

import android.content.DialogInterface;

import caltaDex.BusinessApp.activity.MenuGridOrderActivity;

public class MenuGridOrderDismissListener implements DialogInterface.OnClickListener {
    public MenuGridOrderDismissListener(MenuGridOrderActivity menuGridOrderActivity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
