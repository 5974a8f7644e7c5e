// Stand-in for the PayPal SDK's in-memory copy of stored entries (library-internal name): key to the
// value last loaded by a StoredEntry.
package app.locale;

import java.util.HashMap;
import java.util.Map;

public final class EntryCache {
    public static final Map<String, Object> entries = new HashMap<>();

    private EntryCache() {
    }
}
