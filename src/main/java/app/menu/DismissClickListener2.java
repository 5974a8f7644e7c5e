/*
 * Dialog button handler that only closes the dialog it is attached to; the activity passed to the
 * constructor is not kept.
 */
package app.menu;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
    public DismissClickListener2(FoodOrderingLonestar foodOrdering) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
