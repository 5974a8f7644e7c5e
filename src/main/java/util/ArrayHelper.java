package util;

/** Small array checks used by the day-range formatting. */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    /** Whether {@code value} equals one of the elements of {@code arr}. */
    public static boolean arrHasValue(String[] arr, String value) {
        // A null array holds nothing, so it never matches.
        if (arr == null) {
            return false;
        }
        for (String s : arr) {
            // A null element matches only a null value.
            if (s == null ? value == null : s.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
