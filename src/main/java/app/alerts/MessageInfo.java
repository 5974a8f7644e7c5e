package app.alerts;

/** Describes how a message type is laid out (field numbers and types). */
public interface MessageInfo {
}
