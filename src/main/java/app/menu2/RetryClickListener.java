package app.menu2;

import android.app.Activity;
import android.view.View;

/**
 * Retry button that asks again for location permission.
 */
public class RetryClickListener implements View.OnClickListener {
    public final Activity activity;
    public final MenuItemAdapter3 host;

    @Override
    public void onClick(View v) {
        // Failures of the permission request are dropped, so a tap that fails does nothing.
        try{
            host.requestLocationPermission(activity);

        }catch(Exception Ex){
        }
    }

    public RetryClickListener(MenuItemAdapter3 menuItemAdapter3, Activity activity) {
        this.host = menuItemAdapter3;
        this.activity = activity;
    }
}
