package app.alerts;

/**
 * A value of the configuration script runtime (string, number, boolean, array, function, error).
 * Written for AppUtils' array and method helpers; the runtime's other kinds may be added here.
 */
public interface ConfigValue {
    ConfigValue TRUE = new ConfigBoolean(true);
    ConfigValue FALSE = new ConfigBoolean(false);

    /** The value as script text ("1", "true", "a,b" ...). */
    String stringValue();

    /** The value as a condition; arrays, functions and the like count as true. */
    default Boolean booleanValue() {
        return Boolean.TRUE;
    }
}
