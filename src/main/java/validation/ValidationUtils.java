package validation;

import java.util.List;

/** Checks used by AppUtils: card number clean-up and argument counts of script functions. */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    /** The digits of a card number, without spaces, dashes or other characters. */
    public static String normalize(String number) {
        StringBuilder digits = new StringBuilder();
        // Only the ASCII digits 0-9 are kept, so "4111-1111 1111" gives "411111111111", and a null
        // number throws.
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    public static void checkArgCount(String function, int count, List<?> args) {
        if (args.size() != count) {
            // ("max", 2, [a]) throws "max requires 2 arguments".
            throw new IllegalArgumentException(String.format("%s requires %d arguments", function, count));
        }
    }

    public static void checkMinArgs(String function, int min, List<?> args) {
        // Any count from min upwards passes, and more arguments are never refused here.
        if (args.size() < min) {
            throw new IllegalArgumentException(String.format("%s requires at least %d arguments", function, min));
        }
    }

    public static void checkMaxArgs(String function, int max, List<?> args) {
        if (args.size() > max) {
            throw new IllegalArgumentException(String.format("%s allows at most %d arguments", function, max));
        }
    }
}
