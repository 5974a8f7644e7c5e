package app.alerts;

/** Work that may need to be retried under the app's own identity. */
public interface IdentityTask<V> {
    /**
     * May run more than once, so it has to tolerate being repeated.
     */
    V call();
}
