package app.alerts;

import wrappers.ObjectWrapper;

/** Told of the app's activities' lifecycle, with the time of each event. */
public interface ActivityLifecycleCallbacks {
    /**
     * The activity arrives wrapped; there are no created or save-state events in this interface.
     */
    void onActivityStarted(ObjectWrapper<?> activity, long timestamp);

    void onActivityResumed(ObjectWrapper<?> activity, long timestamp);

    void onActivityPaused(ObjectWrapper<?> activity, long timestamp);

    void onActivityStopped(ObjectWrapper<?> activity, long timestamp);

    void onActivityDestroyed(ObjectWrapper<?> activity, long timestamp);
}
