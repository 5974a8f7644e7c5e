package wrappers;

/** Hands an object across a service interface as an opaque handle. */
public final class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }

    public static <T> T unwrap(ObjectWrapper<T> wrapper) {
        // A null wrapper and a wrapped null both give null.
        return wrapper == null ? null : wrapper.value;
    }
}
