package caltaDex.BusinessApp.utills;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Registered by AppController for CONNECTIVITY_CHANGE: refreshes Internet_Service's flags. */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-reads ConnectivityManager instead of the broadcast's extras, so the flags match what
        // the service reads.
        Internet_Service.update(context);
    }
}
