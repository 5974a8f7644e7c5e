/*
 * Dialog button listener that just dismisses the dialog on any button press.
 */
package app.menu;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;

public class MenuDismissListener implements DialogInterface.OnClickListener {
    public MenuDismissListener(MenuActivity activity) {
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
