/*
 * Starts a fresh OrderStatusTask with the "Reload" argument on the owner's TrackMeClass each time
 * it runs.
 */
package caltaDex.BusinessApp.activity;

public class ReloadTaskRunner implements Runnable {
    public final TrackMeClass.OrderStatusTask owner;

    public ReloadTaskRunner(TrackMeClass.OrderStatusTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.trackMeClass.new OrderStatusTask("Reload").execute();
    }
}
