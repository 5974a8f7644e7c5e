package app.alerts;

/**
 * A value of the configuration script runtime (string, number, boolean, array, function, error).
 * Written for AppUtils' array and method helpers; the runtime's other kinds may be added here.
 */
public interface ConfigValue {
    /**
     * Shared instances: they print "true" and "false" and read as true and false.
     */
    ConfigValue TRUE = new ConfigBoolean(true);
    ConfigValue FALSE = new ConfigBoolean(false);
    /** A value that isn't there (undefined): reads as "undefined" and false. */
    ConfigValue MISSING = new ConfigValue() {
        @Override
        public String stringValue() {
            return "undefined";
        }

        @Override
        public Boolean booleanValue() {
            return Boolean.FALSE;
        }
    };
    /** The null value: reads as "null" and false. */
    ConfigValue NULL_VALUE = new ConfigValue() {
        @Override
        public String stringValue() {
            return "null";
        }

        @Override
        public Boolean booleanValue() {
            return Boolean.FALSE;
        }
    };
    /** The empty string. */
    ConfigValue NO_STRING = new ConfigString("");

    /** The value as script text ("1", "true", "a,b" ...). */
    String stringValue();

    /** The value as a condition; arrays, functions and the like count as true. */
    default Boolean booleanValue() {
        return Boolean.TRUE;
    }
}
