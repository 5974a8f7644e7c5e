package app.alerts;

/** The result of a script step that failed. */
public class JsError implements ConfigValue {
    public final String message;

    public JsError(String message) {
        this.message = message;
    }

    @Override
    public String stringValue() {
        return message;
    }

    @Override
    public Boolean booleanValue() {
        // Errors are false as conditions, and their text is only the message.
        return Boolean.FALSE;
    }
}
