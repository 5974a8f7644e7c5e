package app.alerts;

/** Marks a message (or builder) whose fields can be read. */
public interface MessageAccessor {
}
