package html;

/** Appends further parts to a builder, for markup and request bodies built piece by piece. */
public final class HtmlAppender {
    private HtmlAppender() {
    }

    /** Appends a, b, c and d, in that order. */
    public static void appendPairs(StringBuilder sb, String a, String b, String c, String d) {
        // A null part is appended as the text "null".
        sb.append(a).append(b).append(c).append(d);
    }

    /** Appends a, b, c and d, in that order. */
    public static void append(StringBuilder sb, String a, String b, String c, String d) {
        // Gives the same output as appendPairs.
        sb.append(a).append(b).append(c).append(d);
    }
}
