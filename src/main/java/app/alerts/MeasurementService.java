package app.alerts;

/** The service lifecycle events go to: its callbacks (null until one is attached). */
public class MeasurementService {
    /**
     * Null until callbacks are attached, so readers must check before use.
     */
    public ActivityLifecycleCallbacks callbacks;
}
