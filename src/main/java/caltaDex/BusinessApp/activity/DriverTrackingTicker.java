/*
 * Repeating poll step for DriverTracking: each run increments pollCount, requests the driver's
 * track and reposts itself on the same handler 5000 ms later.
 */
package caltaDex.BusinessApp.activity;

public class DriverTrackingTicker implements Runnable {
    public final DriverTracking.DriverTrackingTimer owner;

    public DriverTrackingTicker(DriverTracking.DriverTrackingTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driverTracking.pollCount++;
        DriverTracking.requestDriverTrack(owner.driverTracking);
        owner.driverTracking.handler.postDelayed(this, 5000L);
    }
}
