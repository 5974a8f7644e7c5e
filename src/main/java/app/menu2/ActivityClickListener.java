package app.menu2;

import android.app.Activity;
import android.view.View;

/**
 * Opens settings for the address form; any exception is swallowed so the tap has no effect.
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
            owner.openSettings(activity);
        } catch (Exception ignored) {

        }
    }

}
