package html;

/** Finishes a builder with four further parts and returns its text. */
public final class TagJoiner {
    private TagJoiner() {
    }

    public static String join(StringBuilder sb, String a, String b, String c, String d) {
        // A null part becomes "null"; the builder keeps the appended parts.
        sb.append(a).append(b).append(c).append(d);
        return sb.toString();
    }
}
