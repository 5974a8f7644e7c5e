/*
 * Dialog button listener for the MenuGridSubcategoryItemMenuActvity screen; a press on any of the
 * dialog's buttons dismisses it, and the activity passed in is not kept.
 */
package app.alert;

import android.content.DialogInterface;

import caltaDex.BusinessApp.activity.MenuGridSubcategoryItemMenuActvity;

public class MenuGridSubcategoryItemMenuDismissListener implements DialogInterface.OnClickListener {
    public MenuGridSubcategoryItemMenuDismissListener(MenuGridSubcategoryItemMenuActvity menuGridSubcategoryItemMenuActvity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
