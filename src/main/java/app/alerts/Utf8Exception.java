package app.alerts;

/** A string holds a lone surrogate and so has no UTF-8 form. */
public class Utf8Exception extends IllegalArgumentException {
    public Utf8Exception(int index, int length) {
        // The message gives both numbers, for example index 3 of a 5-char string.
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
