/*
 * Asks the address fragment to request location permission for the given activity; any exception
 * thrown by that call is caught and ignored, so the click then has no visible effect.
 */
package app.menu2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class ShippingClickListener implements View.OnClickListener {
    public final AddressFragment dialogController;
    public final FragmentActivity fragmentActivity;

    public ShippingClickListener(AddressFragment fragment, FragmentActivity activity) {
        this.dialogController = fragment;
        this.fragmentActivity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            dialogController.requestLocationPermission(fragmentActivity);
        } catch (Exception e) {
        }
    }
}
