package app.alerts;

/** Follows the app's activities and reports them to the service. */
public class ActivityTracker {
    /**
     * The service that receives the tracked activity events.
     */
    public final MeasurementService service;

    public ActivityTracker(MeasurementService service) {
        this.service = service;
    }
}
