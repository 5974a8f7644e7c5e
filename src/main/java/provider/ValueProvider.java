package provider;

/** Yields a value each time it is asked. */
public interface ValueProvider {
    /**
     * Called afresh on every use, and the implementation decides the result's type.
     */
    Object get();
}
