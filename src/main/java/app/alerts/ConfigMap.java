package app.alerts;

import java.util.LinkedHashMap;
import java.util.Map;

/** A value made of named values, in the order they were put. */
public class ConfigMap implements ConfigValue {
    public final Map<String, ConfigValue> entries = new LinkedHashMap<>();

    public void put(String key, ConfigValue value) {
        entries.put(key, value);
    }

    public ConfigValue get(String key) {
        return entries.get(key);
    }

    @Override
    public String stringValue() {
        // Every map prints the same text whatever its entries, as script objects do.
        return "[object Object]";
    }
}
