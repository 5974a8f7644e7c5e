package app.menu;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingMenuItems;

// Closes the dialog it is attached to; the activity argument is not used.
public class DismissClickListener3 implements DialogInterface.OnClickListener {
    public DismissClickListener3(FoodOrderingMenuItems activity) { }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
