package strings;

/** Finishes a builder with two further parts and returns its text. */
public final class BuilderJoiner {
    private BuilderJoiner() {
    }

    public static String join(StringBuilder sb, String a, String b) {
        // This appends to sb itself, so the caller's builder keeps the added parts.
        sb.append(a).append(b);
        return sb.toString();
    }
}
