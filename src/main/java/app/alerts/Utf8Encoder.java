package app.alerts;

/** UTF-8 sizes of strings. */
public final class Utf8Encoder {
    private Utf8Encoder() {
    }

    /** The number of bytes the string takes in UTF-8; throws Utf8Exception on a lone surrogate. */
    public static int encodedLength(String s) {
        int length = s.length();
        // A long, so Integer.MAX_VALUE chars at 3 bytes each can't wrap the count.
        long bytes = 0;
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            if (c < 0x80) {
                bytes += 1;
            } else if (c < 0x800) {
                bytes += 2;
            } else if (Character.isSurrogate(c)) {
                // A surrogate is valid only as a high one followed by a low one. A lone low, or a
                // high at the end or before a non-low, throws with its index.
                if (!Character.isHighSurrogate(c) || i + 1 >= length || !Character.isLowSurrogate(s.charAt(i + 1))) {
                    throw new Utf8Exception(i, length);
                }
                // A valid pair is one code point above U+FFFF: two chars, four bytes. The loop
                // skips the low half.
                bytes += 4;
                i++;
            } else {
                bytes += 3;
            }
        }
        // Example: one billion 3-byte chars need 3,000,000,000 bytes, which is more than an int
        // holds.
        if (bytes > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + bytes);
        }
        return (int) bytes;
    }
}
