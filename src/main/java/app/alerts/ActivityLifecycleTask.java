/*
 * Forwards one activity lifecycle event to the callbacks held by the tracker's service when the
 * task is dispatched. The constructor captures the tracker, the activity and an event code.
 * dispatch picks the callback from that code, wraps the activity in a new ObjectWrapper and passes
 * the inherited locationSpinnerView value along. The callbacks are read at dispatch time, not at
 * construction, so they must be set on the service by then.
 */
package app.alerts;

import android.app.Activity;

import wrappers.ObjectWrapper;

import java.util.Objects;

public final class ActivityLifecycleTask extends LifecycleTask {
    /**
     * Event code: 0 started, 1 resumed, 2 paused, 3 stopped; any other value is treated as
     * destroyed.
     */
    public final int eventType;
    public final ActivityTracker owner;
    public final Activity activity;

    public ActivityLifecycleTask(final ActivityTracker owner, final Activity activity, final int eventType) {
        super(owner.service, true);
        this.eventType = eventType;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void dispatch() {
        switch (eventType) {
            case 0: {
                ActivityLifecycleCallbacks callbacks = owner.service.callbacks;
                // Each branch makes this check, so dispatching before the service has callbacks
                // throws NullPointerException with the message "null reference".
                Objects.requireNonNull(callbacks, "null reference");
                final Activity activity = this.activity;
                callbacks.onActivityStarted(new ObjectWrapper<>(activity), locationSpinnerView);
                return;
            }
            case 1: {
                ActivityLifecycleCallbacks callbacks = owner.service.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                final Activity activity = this.activity;
                callbacks.onActivityResumed(new ObjectWrapper<>(activity), locationSpinnerView);
                return;
            }
            case 2: {
                ActivityLifecycleCallbacks callbacks = owner.service.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                final Activity activity = this.activity;
                callbacks.onActivityPaused(new ObjectWrapper<>(activity), locationSpinnerView);
                return;
            }
            case 3: {
                ActivityLifecycleCallbacks callbacks = owner.service.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                final Activity activity = this.activity;
                callbacks.onActivityStopped(new ObjectWrapper<>(activity), locationSpinnerView);
                return;
            }
            // Catches every code outside 0 to 3, so 4 and -1 both report onActivityDestroyed.
            default: {
                ActivityLifecycleCallbacks callbacks = owner.service.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                final Activity activity = this.activity;
                callbacks.onActivityDestroyed(new ObjectWrapper<>(activity), locationSpinnerView);
            }
        }
    }
}
