package app.alerts;

/** A string script value. */
public class ConfigString implements ConfigValue {
    public final String value;

    public ConfigString(String value) {
        this.value = value;
    }

    @Override
    public String stringValue() {
        return value;
    }

    @Override
    public Boolean booleanValue() {
        // Only the empty string and null are false; "false" and "0" are true.
        return value != null && !value.isEmpty();
    }
}
