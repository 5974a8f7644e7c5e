package app.locale;

/** Finishes a builder with a value and two further parts, e.g. a key, "|" and a country code. */
public final class StringConcat {
    private StringConcat() {
    }

    /**
     * Appends to the caller's builder itself, so sb still holds value, a and b after the call.
     */
    public static String concat(Object value, StringBuilder sb, String a, String b) {
        sb.append(value).append(a).append(b);
        return sb.toString();
    }

    /** The builder's text followed by a, b and c, e.g. a package, ":" and a flag name. */
    public static String appendAll(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }
}
