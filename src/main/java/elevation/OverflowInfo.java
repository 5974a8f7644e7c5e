package elevation;

/** Whether a background's shadow follows its parents' elevation (enabled) and their sum. */
public class OverflowInfo {
    /**
     * Defaults are false and 0, so a new instance follows no parent.
     */
    public boolean enabled;
    public float parentElevation;
}
