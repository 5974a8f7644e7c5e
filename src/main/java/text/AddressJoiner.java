package text;

/** Joins three parts into one string. */
public final class AddressJoiner {
    private AddressJoiner() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
