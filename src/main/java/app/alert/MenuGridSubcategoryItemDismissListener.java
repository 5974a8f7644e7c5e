/*
 * Dialog button listener for the MenuGridSubcategoryItemActvity screen; whichever button is
 * pressed, it dismisses the dialog, and it keeps no reference to the activity.
 */
package app.alert;

import android.content.DialogInterface;

import caltaDex.BusinessApp.activity.MenuGridSubcategoryItemActvity;

public class MenuGridSubcategoryItemDismissListener implements DialogInterface.OnClickListener {
    public MenuGridSubcategoryItemDismissListener(MenuGridSubcategoryItemActvity menuGridSubcategoryItemActvity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
