package app.alerts;

/**
 * Work for the service, stamped with the time it was made (locationSpinnerView, in milliseconds);
 * run() hands it to dispatch().
 */
public abstract class LifecycleTask implements Runnable {
    public final MeasurementService service;
    public final boolean reportErrors;
    public final long locationSpinnerView;

    public LifecycleTask(MeasurementService service, boolean reportErrors) {
        this.service = service;
        this.reportErrors = reportErrors;
        // Stamped once at construction, so the time is when the task was made, not when run() is
        // called.
        this.locationSpinnerView = System.currentTimeMillis();
    }

    public abstract void dispatch();

    @Override
    public void run() {
        dispatch();
    }
}
