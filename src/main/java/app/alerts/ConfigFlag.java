package app.alerts;

/**
 * A named setting with a default value. Without Play services there is no settings provider to
 * read, so a flag's value is its default, passed through resolve.
 */
public abstract class ConfigFlag<T> {
    public final FlagFactory factory;
    public final String name;
    public final T defaultValue;

    public ConfigFlag(FlagFactory factory, String name, T defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Turns a stored value into the flag's type. */
    public abstract T resolve(Object stored);

    public T get() {
        // Always resolves the default value; no stored setting is ever consulted.
        return resolve(defaultValue);
    }
}
