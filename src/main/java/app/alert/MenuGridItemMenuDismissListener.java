/*
 * Dialog button listener for the MenuGridItemMenuActivity screen: any button press closes the
 * dialog, and the activity argument is not stored.
 */
package app.alert;

import android.content.DialogInterface;

import caltaDex.BusinessApp.activity.MenuGridItemMenuActivity;

public class MenuGridItemMenuDismissListener implements DialogInterface.OnClickListener {

    public MenuGridItemMenuDismissListener(MenuGridItemMenuActivity menuGridItemMenuActivity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
