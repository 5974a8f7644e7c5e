package app.alerts;

/** A boolean script value; null stands for a boolean that was not set. */
public class ConfigBoolean implements ConfigValue {
    public final Boolean value;

    public ConfigBoolean(Boolean value) {
        this.value = value;
    }

    @Override
    public String stringValue() {
        return String.valueOf(value);
    }

    @Override
    public Boolean booleanValue() {
        // An unset value (null) reads as false, while stringValue gives "null".
        return Boolean.TRUE.equals(value);
    }
}
