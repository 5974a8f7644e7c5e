package app.alerts;

/** A number script value; null stands for a number that was not set. */
public class ConfigNumber implements ConfigValue {
    public final Double value;

    public ConfigNumber(Double value) {
        this.value = value;
    }

    @Override
    public String stringValue() {
        if (value == null || value.isNaN()) {
            return "NaN";
        }
        // Whole numbers below 1e15 print without a fraction: 3.0 gives "3", but 2.5 gives "2.5".
        if (value == Math.rint(value) && !value.isInfinite() && Math.abs(value) < 1e15) {
            return Long.toString(value.longValue());
        }
        return value.toString();
    }

    @Override
    public Boolean booleanValue() {
        // NaN and zero are false, and -0.0 equals 0.0, so it is false as well.
        return value != null && !value.isNaN() && value != 0.0;
    }
}
