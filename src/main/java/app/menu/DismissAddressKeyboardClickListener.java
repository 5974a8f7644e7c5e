/*
 * Closes the address dialog: hides the keyboard with the close button's window token, sets
 * owner.orderTypeReady and the static deliveryEnabled to true, then dismisses owner.alertDialog.
 */
package app.menu;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;

public class DismissAddressKeyboardClickListener implements View.OnClickListener {
    public final FoodOrderingLonestar orderingActivity;
    public final AddressFormFragment2 owner;

    @Override
    public void onClick(View view) {
        ((InputMethodManager)this.orderingActivity.getSystemService("input_method")).hideSoftInputFromWindow(this.owner.closeButton.getWindowToken(), 0);
        this.owner.orderTypeReady = true;
        // Static, so the value is shared by every AddressFormFragment2 instance.
        AddressFormFragment2.deliveryEnabled = true;
        this.owner.alertDialog.dismiss();
    }

    public DismissAddressKeyboardClickListener(AddressFormFragment2 owner, FoodOrderingLonestar orderingActivity) {
        this.owner = owner;
        this.orderingActivity = orderingActivity;
    }
}
