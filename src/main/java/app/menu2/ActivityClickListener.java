package app.menu2;

import android.app.Activity;
import android.view.View;

/**
 * Asks the address form again for location permission; any exception is swallowed so the tap has no effect.
 */
public class ActivityClickListener implements View.OnClickListener {

    public final AddressFormActivity owner;
    public final Activity activity;

    public ActivityClickListener(AddressFormActivity addressFormActivity, Activity activity) {
        owner = addressFormActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.requestLocationPermission(activity);
        } catch (Exception ignored) {

        }
    }

}
