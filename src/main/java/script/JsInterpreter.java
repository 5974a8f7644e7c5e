package script;

import app.alerts.ConfigValue;

/** Evaluates a script value (an argument expression) to its value; AppUtils' array helpers call it. */
public interface JsInterpreter {
    /**
     * The result is a ConfigValue like its argument, not a raw Java value.
     */
    ConfigValue evaluate(ConfigValue expression);
}
