/*
 * Closes the order dialog held by a FoodMenuAdapter. It hides the soft keyboard using the close
 * button's window token, marks the adapter as dismissed, then dismisses the dialog.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

public class OrderDialogClickListener implements View.OnClickListener {
    public final FoodMenuAdapter parent;
    public final FoodOrdering ordering;

    public OrderDialogClickListener(FoodMenuAdapter addressEntryScreen, FoodOrdering foodOrdering) {
        this.parent = addressEntryScreen;
        this.ordering = foodOrdering;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) ordering.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs before dismiss, while the close button still belongs to the dialog's window.
        imm.hideSoftInputFromWindow(parent.closeAlertButton.getWindowToken(), 0);

        parent.dismissed = true;
        parent.orderDialog.dismiss();
    }
}
