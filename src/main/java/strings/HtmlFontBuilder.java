package strings;

/** Starts a builder with a text and a separator, for lists built up one name at a time. */
public final class HtmlFontBuilder {
    private HtmlFontBuilder() {
    }

    /** A builder holding text followed by separator, e.g. "Ann" + ", ". */
    public static StringBuilder withSeparator(String text, String separator) {
        // Each call makes a new builder, and a null text or separator is appended as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append(separator);
        return sb;
    }
}
