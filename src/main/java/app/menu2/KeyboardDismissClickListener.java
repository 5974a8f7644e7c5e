package app.menu2;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Close image of AddressFragment's order-type dialog: hides the keyboard, lets the dialog be
 * opened again and item clicks be taken again, then closes the dialog.
 */
public class KeyboardDismissClickListener implements View.OnClickListener {
    public final AddressFragment owner;
    public final Activity activity;

    public KeyboardDismissClickListener(AddressFragment fragment, Activity activity) {
        owner = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The token comes from closeAlertImage, a view in the dialog, so it is the dialog window's
        // keyboard that is hidden.
        imm.hideSoftInputFromWindow(owner.closeAlertImage.getWindowToken(), 0);
        owner.showOrderTypeDialog = true;
        // deliveryAllowed is static, so it is set for every AddressFragment, not only owner. Both
        // flags are set before dismiss, so the next click can open the dialog.
        AddressFragment.deliveryAllowed = true;
        owner.orderTypeDialog.dismiss();
    }
}
