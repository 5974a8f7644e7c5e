package app.alerts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An array script value; an index may hold no element (a hole). */
public class ConfigArray implements ConfigValue {
    private final List<ConfigValue> elements = new ArrayList<>();

    public int length() {
        return elements.size();
    }

    public boolean has(int index) {
        // Negative and out-of-range indices count as absent rather than throwing.
        return index >= 0 && index < elements.size() && elements.get(index) != null;
    }

    public ConfigValue get(int index) {
        return has(index) ? elements.get(index) : null;
    }

    /** Puts the value at index, moving later elements up; an index past the end leaves holes. */
    public void insert(int index, ConfigValue value) {
        // Example: at length 2, inserting at 4 adds holes at 2 and 3 and gives length 5. A
        // negative index throws.
        while (elements.size() < index) {
            elements.add(null);
        }
        elements.add(index, value);
    }

    /** Puts the value at index, replacing what was there; an index past the end leaves holes. */
    public void set(int index, ConfigValue value) {
        // Example: at length 2, setting index 3 leaves a hole at 2 and gives length 4.
        while (elements.size() <= index) {
            elements.add(null);
        }
        elements.set(index, value);
    }

    /** The indices that hold an element, in order. */
    public Iterator<Integer> indices() {
        List<Integer> held = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) != null) {
                held.add(i);
            }
        }
        return held.iterator();
    }

    @Override
    public String stringValue() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            // Holes print as nothing between commas: elements 1, a hole and 3 give "1,,3".
            if (elements.get(i) != null) {
                sb.append(elements.get(i).stringValue());
            }
        }
        return sb.toString();
    }
}
