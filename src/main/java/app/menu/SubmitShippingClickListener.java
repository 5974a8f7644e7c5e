/*
 * Asks the owner to request location permission for the ordering activity; any exception from that
 * call is caught and ignored, so the click has no other effect.
 */
package app.menu;

import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;

public class SubmitShippingClickListener implements View.OnClickListener {
    public final FoodOrderingLonestar orderingActivity;
    public final AddressFormFragment2 owner;

    @Override
    public void onClick(View view) {
        try {
            this.owner.requestLocationPermission(this.orderingActivity);
        } catch (Exception e) {
        }
    }

    public SubmitShippingClickListener(AddressFormFragment2 owner, FoodOrderingLonestar orderingActivity) {
        this.owner = owner;
        this.orderingActivity = orderingActivity;
    }
}
