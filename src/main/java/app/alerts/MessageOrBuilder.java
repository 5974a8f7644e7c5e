package app.alerts;

/** Marks a message or its builder. */
public interface MessageOrBuilder {
}
