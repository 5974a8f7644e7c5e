package app.alerts;

/** Hands on the value of the supplier it wraps (so providers can be swapped in tests). */
public final class ProviderWrapper<T> implements Supplier<T>, ValueSupplier<T> {
    public final Supplier<T> delegate;

    public ProviderWrapper(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        // Asks the delegate every time; nothing is cached here.
        return delegate.get();
    }
}
