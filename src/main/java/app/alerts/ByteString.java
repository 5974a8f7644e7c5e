package app.alerts;

import java.util.Arrays;

/** An immutable run of bytes. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        // Cloned on the way in and out, so changes to an outside array never reach the stored
        // bytes.
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        // Equal by content, which matches hashCode.
        return o instanceof ByteString && Arrays.equals(bytes, ((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
