package app.alerts;

/** A wrapped value that may be absent. */
public interface Wrapper {
    boolean isPresent();
}
