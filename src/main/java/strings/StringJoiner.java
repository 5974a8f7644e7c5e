package strings;

/** Finishes a builder with four further parts. */
public final class StringJoiner {
    private StringJoiner() {
    }

    /** The builder's text followed by a, b, c and d. */
    public static String join(StringBuilder sb, String a, String b, String c, String d) {
        // This changes sb itself, so the parts stay in it after the call.
        sb.append(a).append(b).append(c).append(d);
        return sb.toString();
    }
}
