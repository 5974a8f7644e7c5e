package tags;

/** Marks the writer constructor generated code calls (no value of its own). */
public final class EncoderTag {
    /**
     * The constructor is private and empty, so no instance can be made from outside.
     */
    private EncoderTag() {
    }
}
