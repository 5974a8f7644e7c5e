/*
 * Closes the adapter's order dialog: hides the keyboard with the close button's window token, sets
 * popupEnabled to true as BackKeyDismissListener also does, and dismisses orderDialog.
 */
package app.menu;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

public class DismissKeyboardClickListener implements View.OnClickListener {
    public final FoodMenuAdapter owner;
    public final FoodOrdering ordering;

    @Override
    public void onClick(View view) {
        ((InputMethodManager)this.ordering.getSystemService("input_method")).hideSoftInputFromWindow(this.owner.closeAlertButton.getWindowToken(), 0);
        this.owner.popupEnabled = true;
        this.owner.orderDialog.dismiss();
    }

    public DismissKeyboardClickListener(FoodMenuAdapter owner, FoodOrdering ordering) {
        this.owner = owner;
        this.ordering = ordering;
    }
}
