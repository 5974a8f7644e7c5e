/*
 * Locale.ROOT keeps a dot decimal for parsing, e.g. ("%.2f", {1.234}, 1) returns 2.23.
 */
package app.menu;

public final class FormattedSumCalculator {
    public static double formatAndAdd(String format, Object[] args, double addend) {
        return Double.parseDouble(String.format(java.util.Locale.ROOT, format, args)) + addend;
    }
}
