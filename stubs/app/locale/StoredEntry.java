// Stand-in for one stored value of the PayPal SDK (library-internal name): read from and cleared in
// a PrefsStore; a load keeps the value in EntryCache and hands it to the callback.
package app.locale;

public class StoredEntry {
    public final PrefsStore store;
    public final String key;

    public StoredEntry(PrefsStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public void clear() {
        store.remove(key);
    }

    /** Reads the value (defaultValue when none is stored), caches it and hands it to callback. */
    public void load(ClearCallback callback, Object defaultValue) {
        Object value = store.getString(key);
        if (value == null) {
            value = defaultValue;
        }
        if (value != null) {
            EntryCache.entries.put(key, value);
        }
        callback.onLoaded(key, value);
    }
}
