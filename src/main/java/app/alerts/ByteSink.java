package app.alerts;

/** Where a writer puts its bytes. */
public interface ByteSink {
    /**
     * Writes length bytes of bytes, starting at offset.
     */
    void write(byte[] bytes, int offset, int length);
}
