/*
 * Handles a retry tap by having the host request location permission again for the activity; any
 * exception from that request is caught and silently discarded.
 */
package app.menu2;

import android.app.Activity;
import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AddressFormScreen host;

    @Override
    public void onClick(View v) {
        try{
            host.requestLocationPermission(activity);

        }catch(Exception Ex){
        }
    }

    public RetryClickListener(AddressFormScreen menuItemAdapter3, Activity activity) {
        this.host = menuItemAdapter3;
        this.activity = activity;
    }
}
