/*
 * Click listener that asks its AddressForm to request the location permission for the stored
 * activity; any exception from that request is caught and dropped, so a click never fails outward.
 */
package app.menu2;

import android.app.Activity;
import android.view.View;

public class ClickToSubmitListener implements View.OnClickListener {
    public final Activity activity;
    public final AddressForm owner;

    public ClickToSubmitListener(final AddressForm addressForm, final Activity activity) {
        this.owner = addressForm;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        try {
            this.owner.requestLocationPermission(this.activity);
        }
        catch (Exception ex) {}
    }
}
