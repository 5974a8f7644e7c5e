package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard, records that delivery is confirmed, and closes the dialog.
 */
public class HideKeyboardClickListener implements View.OnClickListener {
    public final AddressFormActivity owner;
    public final Activity activity;

    public HideKeyboardClickListener(AddressFormActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The token comes from the location icon (pendingStringJ), so that view must still be attached to the window.
        imm.hideSoftInputFromWindow(owner.pendingStringJ.getWindowToken(), 0);
        owner.pageIndex = true;
        // A static flag, so it is shared by every instance.
        AddressFormActivity.deliveryConfirmed = true;
        owner.pendingStringO.dismiss();
    }
}
