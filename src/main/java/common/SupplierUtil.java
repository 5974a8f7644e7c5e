package common;

import app.alerts.MemoizingSupplier;
import app.alerts.Supplier;

/** Supplier helpers: memoize keeps the first value a supplier gives. */
public final class SupplierUtil {
    private SupplierUtil() {
    }

    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        // A supplier that already memoizes comes back as is, so wrapping twice adds no layer.
        return delegate instanceof MemoizingSupplier ? delegate : new MemoizingSupplier<>(delegate);
    }
}
