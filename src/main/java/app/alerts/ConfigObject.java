package app.alerts;

import java.util.List;

/** A named object value made of other values. */
public class ConfigObject implements ConfigValue {
    public final String name;
    public final List<ConfigValue> values;

    public ConfigObject(String name, List<ConfigValue> values) {
        this.name = name;
        this.values = values;
    }

    @Override
    public String stringValue() {
        // The object's name is its text; its values do not appear.
        return name;
    }
}
