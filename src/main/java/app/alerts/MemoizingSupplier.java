/*
 * Caches the first result of a wrapped supplier, so later calls return it without calling the
 * delegate again. get uses double-checked locking on the volatile initialized flag. The cached
 * value and the flag are transient, so a deserialized copy starts uninitialized and calls the
 * delegate anew.
 */
package app.alerts;

import java.io.Serializable;
import java.util.Objects;

public final class MemoizingSupplier<T> implements Supplier<T>, Serializable {
    public final Supplier<T> delegate;
    public volatile transient boolean initialized;
    public transient T value;

    public MemoizingSupplier(Supplier<T> delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T t = this.delegate.get();
                    this.value = t;
                    // The flag is written after value, and because it is volatile, a thread that
                    // reads true also sees the stored value. A null result is cached like any
                    // other. If delegate.get throws, the flag stays false and the next call tries
                    // again.
                    this.initialized = true;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj;
        if (this.initialized) {
            String valueOf = String.valueOf(this.value);
            // The 25 extra characters cover the 24-character prefix plus the closing bracket;
            // likewise, below, 18 + 1 = 19.
            StringBuilder sb = new StringBuilder(valueOf.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueOf);
            sb.append(">");
            obj = sb.toString();
        } else {
            obj = this.delegate;
        }
        String valueOf2 = String.valueOf(obj);
        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(valueOf2);
        sb2.append(")");
        return sb2.toString();
    }
}
