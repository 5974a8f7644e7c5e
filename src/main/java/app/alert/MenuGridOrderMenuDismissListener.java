/*
 * Dialog button listener for the MenuGridOrderMenuActivity screen; pressing any button dismisses
 * the dialog, and nothing from the constructor is kept.
 */
package app.alert;

import android.content.DialogInterface;

import caltaDex.BusinessApp.activity.MenuGridOrderMenuActivity;

public class MenuGridOrderMenuDismissListener implements DialogInterface.OnClickListener {
    public MenuGridOrderMenuDismissListener(MenuGridOrderMenuActivity menuGridOrderMenuActivity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
