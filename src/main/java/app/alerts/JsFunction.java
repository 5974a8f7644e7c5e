package app.alerts;

import java.util.List;

import script.JsInterpreter;

/** A callable script value. */
public abstract class JsFunction implements ConfigValue {

    public abstract ConfigValue invoke(JsInterpreter interpreter, List<ConfigValue> args);

    @Override
    public String stringValue() {
        // Every function prints as "function" and keeps the default true as a condition.
        return "function";
    }
}
