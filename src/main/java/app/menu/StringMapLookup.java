/*
 * Appends prefix and then suffix to the builder, and returns the map's value for key, or null if
 * absent.
 */
package app.menu;

import java.util.HashMap;

public final class StringMapLookup {
    public static Object appendAndGet(StringBuilder builder, String prefix, String suffix, HashMap hashMap, String key) {
        builder.append(prefix);
        builder.append(suffix);
        return hashMap.get(key);
    }
}
