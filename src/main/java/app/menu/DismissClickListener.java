/*
 * Dismisses the dialog whose button was pressed, whichever button it was; the details screen
 * passed to the constructor is not kept.
 */
package app.menu;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(FoodOrderingCategeryItemDetails
                                        foodOrderingCategeryItemDetails) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
