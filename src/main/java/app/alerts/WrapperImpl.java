package app.alerts;

/** The wrapper the provider gives: nothing present. */
public final class WrapperImpl implements Wrapper, Supplier<Wrapper> {
    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Wrapper get() {
        // Always this same instance, and it never holds a value.
        return this;
    }
}
