package markup;

/** Starts a builder from several parts, for request bodies built piece by piece. */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    public static StringBuilder build(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        // A null part becomes the text "null".
        sb.append(a).append(b).append(c).append(d).append(e);
        return sb;
    }
}
