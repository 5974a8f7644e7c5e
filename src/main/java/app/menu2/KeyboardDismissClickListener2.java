/*
 * On click, hides the soft keyboard, marks delivery as allowed and closes the form's dialog.
 */
package app.menu2;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardDismissClickListener2 implements View.OnClickListener {

    public final AddressForm owner;
    public final Activity activity;

    public KeyboardDismissClickListener2(AddressForm form, Activity activity) {
        owner = form;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The location icon supplies the window token that the keyboard is hidden from.
        imm.hideSoftInputFromWindow(owner.locationIcon.getWindowToken(), 0);
        owner.canDeliver = true;
        // Sets both the form's own flag and the static one shared by every AddressForm.
        AddressForm.deliveryAllowed = true;
        owner.dialog.dismiss();
    }
}
