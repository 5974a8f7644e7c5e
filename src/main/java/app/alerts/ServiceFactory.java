package app.alerts;

/** Makes the service handle; with no Play services its setup has nothing to do. */
public final class ServiceFactory implements Supplier<ServiceHandle> {
    @Override
    public ServiceHandle get() {
        // A new handle on every call, and its initialize() does nothing.
        return new ServiceHandle() {
            @Override
            public void initialize() {
            }
        };
    }
}
