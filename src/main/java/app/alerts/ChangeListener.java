package app.alerts;

/** Told when the observed settings change. */
public interface ChangeListener {
    /**
     * Says nothing about what changed, so the settings must be read again.
     */
    void onChanged();
}
