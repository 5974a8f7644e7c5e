package app.alerts;

/**
 * Interface for a value store.
 */
public interface ValueStore {
    void put(final String s, final ConfigValue ConfigValue);

    boolean contains(final String s);

    ConfigValue get(final String s);
}
