package strings;

/** Starts a builder holding a followed by b. */
public final class PrefixBuilder {
    private PrefixBuilder() {
    }

    public static StringBuilder create(String a, String b) {
        StringBuilder sb = new StringBuilder();
        // A null part is appended as the text "null".
        sb.append(a).append(b);
        return sb;
    }
}
