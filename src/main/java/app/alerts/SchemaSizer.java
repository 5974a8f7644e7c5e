package app.alerts;

/** Measures a message's serialized size. */
public interface SchemaSizer {
    int getSerializedSize(Object message);
}
