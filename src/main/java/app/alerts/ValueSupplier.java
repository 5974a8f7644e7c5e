package app.alerts;

/** Gives a value each time it is asked (the flag and wrapper providers hand theirs on). */
public interface ValueSupplier<T> {
    T get();
}
