// Stand-in for the PayPal SDK's list of stored entry keys (library-internal name): the keys of the
// entries held in app.locale.EntryCache when it is made (a copy, so they can be removed while it
// is walked).
package support;

import java.util.ArrayList;
import java.util.Iterator;

import app.locale.EntryCache;

public class StoredKeys implements Iterable<String> {
    private final ArrayList<String> keys = new ArrayList<>(EntryCache.entries.keySet());

    @Override
    public Iterator<String> iterator() {
        return keys.iterator();
    }
}
