package app.alerts;

/** The flag source: with no settings provider to read, its flag is off. */
public final class FlagSourceImpl implements FlagSource, Supplier<FlagSource> {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public FlagSource get() {
        // Supplies itself, so one object serves as both the source and its supplier.
        return this;
    }
}
