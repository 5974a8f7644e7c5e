package text;

/** Appends four parts to a builder, e.g. a package, ":", a user and ":". */
public final class HtmlAppender {
    private HtmlAppender() {
    }

    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }
}
