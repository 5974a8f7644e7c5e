/*
 * Runnable that bumps the tracking poll count and requests the driver's track on each run. It then
 * reposts itself on the tracking handler, so once posted it repeats every 5000 ms.
 */
package app.alert;

import caltaDex.BusinessApp.activity.DriverLocationResponseListener;
import caltaDex.BusinessApp.activity.DriverTracking;

public class DriverTrackingPoller implements Runnable {

    public final DriverLocationResponseListener host;

    public DriverTrackingPoller(DriverLocationResponseListener activity) {

        host = activity;
    }

    @Override
    public void run() {
        DriverTracking tracking = host.tracking;
        tracking.pollCount++;
        DriverTracking.requestDriverTrack(tracking);
        host.tracking.handler.postDelayed(this, 5000L);
    }
}
