package strings;

/** Finishes a builder started elsewhere with further parts. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The builder's text followed by a and b. */
    public static String build(StringBuilder sb, String a, String b) {
        // No separator or encoding is added, and sb itself keeps the appended parts.
        sb.append(a).append(b);
        return sb.toString();
    }

    /** The builder's text followed by a and b. */
    public static String concat(StringBuilder sb, String a, String b) {
        return build(sb, a, b);
    }
}
