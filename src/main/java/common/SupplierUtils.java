package common;

import app.alerts.ValueSupplier;

/** Supplier helpers: wrap gives a supplier that asks the wrapped one each time. */
public final class SupplierUtils {
    private SupplierUtils() {
    }

    public static <T> ValueSupplier<T> wrap(final ValueSupplier<T> delegate) {
        return new ValueSupplier<T>() {
            @Override
            public T get() {
                // No caching: unlike SupplierUtil.memoize, every call reaches the delegate.
                return delegate.get();
            }
        };
    }
}
