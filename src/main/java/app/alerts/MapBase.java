package app.alerts;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A sorted map that keeps its first maxArraySize entries in a sorted list (entries) and the rest in
 * a TreeMap (overflow, also read as overflowEntries). Once made immutable, changes throw.
 */
public class MapBase<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public final int maxArraySize;
    public List<Map.Entry<K, V>> entries = new ArrayList<>();
    public Map<K, V> overflow = new TreeMap<>();
    /**
     * Same map as overflow; makeImmutable reassigns both so they keep naming one map.
     */
    public Map<K, V> overflowEntries = overflow;
    public boolean isImmutable;

    public MapBase(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    public void checkMutable() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    public void makeImmutable() {
        if (!isImmutable) {
            // An empty overflow becomes the shared empty map, a non-empty one an unmodifiable
            // view; either way, later writes to overflow throw.
            overflow = overflow.isEmpty() ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(overflow);
            overflowEntries = overflow;
            isImmutable = true;
        }
    }

    public int getNumEntries() {
        return entries.size();
    }

    public Map.Entry<K, V> getEntryAt(int index) {
        return entries.get(index);
    }

    private int find(K key) {
        // Binary search over the sorted list. A miss returns -(insertion point + 1), so insertion
        // point 0 gives -1 and never looks like a hit.
        int lo = 0, hi = entries.size() - 1;
        while (lo <= hi) {
            // The unsigned shift keeps mid non-negative even if lo + hi passes Integer.MAX_VALUE.
            int mid = (lo + hi) >>> 1;
            int c = key.compareTo(entries.get(mid).getKey());
            if (c < 0) {
                hi = mid - 1;
            } else if (c > 0) {
                lo = mid + 1;
            } else {
                return mid;
            }
        }
        // Example: keys [10, 20, 30] and key 25 end with lo = 2, so -3 comes back.
        return -(lo + 1);
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        int pos = find(key);
        if (pos >= 0) {
            return entries.get(pos).setValue(value);
        }
        int insert = -(pos + 1);
        // A key that would sort past the last list slot goes to overflow, so listed keys always
        // sort before overflow keys.
        if (insert >= maxArraySize) {
            return overflow.put(key, value);
        }
        // A full list gives its largest entry to overflow to make room, so the list keeps the
        // smallest maxArraySize keys.
        if (entries.size() == maxArraySize) {
            Map.Entry<K, V> last = entries.remove(maxArraySize - 1);
            overflow.put(last.getKey(), last.getValue());
        }
        entries.add(insert, new SimpleEntry<>(key, value));
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        int pos = find((K) key);
        return pos >= 0 ? entries.get(pos).getValue() : overflow.get(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public V remove(Object key) {
        checkMutable();
        int pos = find((K) key);
        // A key not in the list can only be in overflow.
        return pos >= 0 ? removeAt(pos) : (overflow.isEmpty() ? null : overflow.remove(key));
    }

    /** Removes the listed entry at index; the first overflow entry moves up into the list. */
    public V removeAt(int index) {
        checkMutable();
        V old = entries.remove(index).getValue();
        if (!overflow.isEmpty()) {
            // While mutable, overflow is still the TreeMap, so this cast holds; checkMutable above
            // runs first. Its first key is larger than every listed key, so appending keeps the
            // list sorted.
            K first = ((TreeMap<K, V>) overflow).firstKey();
            entries.add(new SimpleEntry<>(first, overflow.remove(first)));
        }
        return old;
    }

    @Override
    public int size() {
        return entries.size() + overflow.size();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A fresh merged copy on each call: changes made through the returned set do not reach
        // this map.
        TreeMap<K, V> all = new TreeMap<>(overflow);
        for (Map.Entry<K, V> e : entries) {
            all.put(e.getKey(), e.getValue());
        }
        return all.entrySet();
    }
}
