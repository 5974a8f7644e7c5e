package text;

/** String concatenation helper. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /** a followed by b; a null part reads "null", as with the + operator. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** a followed by b, as with the + operator. */
    public static String build(String a, String b) {
        return a + b;
    }

    /** a followed by b, as with the + operator. */
    public static String join(String a, String b) {
        return a + b;
    }
}
