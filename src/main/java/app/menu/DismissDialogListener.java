package app.menu;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * The FoodOrdering argument is not used; a click only closes the dialog.
     */
    public DismissDialogListener(FoodOrdering foodOrdering) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
