package app.alerts;

/** A message that can be built and measured. */
public interface MessageLite {
}
